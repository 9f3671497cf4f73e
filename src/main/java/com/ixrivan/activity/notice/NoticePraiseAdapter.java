/*
 * Shows one praise entry per row. The user's name and creation time go into text views, and Glide
 * loads the head picture into user_img, cropped to a circle. The rows are the list passed to the
 * constructor plus whatever BaseQuickAdapter's data methods add or replace.
 */
package com.ixrivan.activity.notice;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivan.R;
import com.ixrivan.model.NoticePriseListModel;

import java.util.List;

public class NoticePraiseAdapter extends BaseQuickAdapter<NoticePriseListModel.DataBean, BaseViewHolder> {
    public NoticePraiseAdapter(int layoutResId, List<NoticePriseListModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticePriseListModel.DataBean item) {
        helper.setText(R.id.user_name,item.getName())
                .setText(R.id.add_time,item.getGmt_create());
        Glide.with(mContext)
                .load(item.getHead_pic())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.user_img));
    }
}
