/*
 * Fills one list row per managed class: a round avatar, the class name, and labeled counts of
 * students, teachers and parents. BaseQuickAdapter calls convert for each row it binds, passing
 * the row's holder and its DataBean.
 */
package com.ixrivan.activity.manageclass;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivan.R;
import com.ixrivan.model.ManageClassListModel;

import java.util.List;

public class ManageClassListAdapter extends BaseQuickAdapter<ManageClassListModel.DataBean, BaseViewHolder> {

    public ManageClassListAdapter(int layoutResId, List<ManageClassListModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ManageClassListModel.DataBean item) {

        //头像
        ImageView img = helper.getView(R.id.img);
        // Glide loads the head picture from its address and CircleCrop cuts it to a circle before
        // it is shown in the row's ImageView.
        Glide.with(mContext).load(item.getHead_pic())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img);

        //设置文本
        helper.setText(R.id.name, item.getName());
        // Counts are shown after a label, so a studentNum of 30 displays as "学生人数:30".
        helper.setText(R.id.stu_num, "学生人数:" + item.getStudentNum());
        helper.setText(R.id.tea_num, "老师人数:" + item.getStaffNum());
        helper.setText(R.id.par_num, "家长人数:" + item.getParentNum());

    }

}
