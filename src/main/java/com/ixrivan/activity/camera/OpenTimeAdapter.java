package com.ixrivan.activity.camera;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivan.R;
import com.ixrivan.model.OnlineListModel;

import java.util.List;

/**
 * One weekday per row with its opening times. Type "0" means closed that day; an open day without
 * time slots is open all day.
 */
public class OpenTimeAdapter extends BaseQuickAdapter<OnlineListModel.DataBean.OnlineList.TimeList, BaseViewHolder> {
    public OpenTimeAdapter(int layoutResId, List<OnlineListModel.DataBean.OnlineList.TimeList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlineListModel.DataBean.OnlineList.TimeList item) {
        helper.setText(R.id.week, item.getWeek());
        String times;
        if ("0".equals(item.getType())) {
            times = "未开放";
        } else if (item.getTimes() == null || item.getTimes().size() == 0) {
            times = "全天开放";
        } else {
            times = "";
            for (int i = 0; i < item.getTimes().size(); i++) {
                times += (i == 0 ? "" : "  ") + item.getTimes().get(i);
            }
        }
        helper.setText(R.id.times, times);
    }
}
