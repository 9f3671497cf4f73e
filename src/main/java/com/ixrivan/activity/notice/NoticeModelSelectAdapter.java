/*
 * Binds one template category per row. The title gets the category name and a background chosen by
 * the recommend flag. The row's GridView gets a new NoticeModelAdapter over the category's
 * templates, and the Activity stored here is copied into that grid adapter at bind time.
 */
package com.ixrivan.activity.notice;

import android.app.Activity;
import android.graphics.Color;
import android.widget.GridView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivan.R;
import com.ixrivan.model.NoticeTemplateModel;

import java.util.List;

public class NoticeModelSelectAdapter extends BaseQuickAdapter<NoticeTemplateModel.DataBean, BaseViewHolder> {
    private Activity mActivity;

    public Activity getmActivity() {
        return mActivity;
    }

    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public NoticeModelSelectAdapter(int layoutResId, List<NoticeTemplateModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeTemplateModel.DataBean item) {
        // A value of 1 gives a white title; any other value gives light gray.
        if(item.getIs_recommend() ==1) {
            helper.setBackgroundColor(R.id.title, Color.parseColor("#FFFFFF"));
        }else{
            helper.setBackgroundColor(R.id.title, Color.parseColor("#F3F3F3"));
        }
        helper.setText(R.id.title,item.getName());
        GridView gridView = helper.getView(R.id.grid_view);
        // A new grid adapter is built on each bind, so a recycled row shows only the current
        // category's templates.
        NoticeModelAdapter adapter = new NoticeModelAdapter(mContext,item.getList());
        gridView.setAdapter(adapter);
        adapter.setmActivity(getmActivity());


    }

}
