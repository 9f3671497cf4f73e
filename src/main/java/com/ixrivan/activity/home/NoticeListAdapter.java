/*
 * Binds one notice to a row and registers its follow button, so MessageFragment's child-click
 * listener gets the tap.
 */
package com.ixrivan.activity.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivan.R;
import com.ixrivan.model.ParkNoticeListModel;

import java.util.List;

/**
 * One notice row: title, publisher and time; the "跟进" button only on one's own notices.
 */
public class NoticeListAdapter extends BaseQuickAdapter<ParkNoticeListModel.DataBean, BaseViewHolder> {
    public NoticeListAdapter(int layoutResId, List<ParkNoticeListModel.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Publisher and time share one text view, joined by two spaces. The follow button shows only
     * when is_self is 1; on other rows it is INVISIBLE and takes no taps, though its listener is
     * still registered.
     */
    @Override
    protected void convert(BaseViewHolder helper, ParkNoticeListModel.DataBean item) {
        helper.setText(R.id.notice_title, item.getTitle())
                .setText(R.id.notice_user_time, item.getUser_name() + "  " + item.getGmt_create())
                .setVisible(R.id.follow_btn, item.getIs_self() == 1)
                .addOnClickListener(R.id.follow_btn);
    }
}
