/*
 * Fills one row of the opening-hours list with the weekday and either its times or "未开放".
 */
package com.ixrivan.activity.camera;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivan.R;
import com.ixrivan.model.OnlineListModel;

import java.util.List;

/**
 * One weekday per row with its opening times. Type "0" means closed that day.
 */
public class OpenTimeAdapter extends BaseQuickAdapter<OnlineListModel.DataBean.OnlineList.TimeList, BaseViewHolder> {
    public OpenTimeAdapter(int layoutResId, List<OnlineListModel.DataBean.OnlineList.TimeList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlineListModel.DataBean.OnlineList.TimeList item) {
        helper.setText(R.id.week, item.getWeek());
        // The times are joined with two spaces between them, so two ranges appear side by side on
        // one line. A type of "0" shows "未开放" in their place.
        helper.setText(R.id.times, "0".equals(item.getType()) ? "未开放" : TextUtils.join("  ", item.getTimes()));
    }
}
