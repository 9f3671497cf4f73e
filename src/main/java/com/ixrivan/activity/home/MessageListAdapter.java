/*
 * Binds one message to a row of the layout that MessageFragment passes in.
 */
package com.ixrivan.activity.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivan.R;
import com.ixrivan.model.MessageListModel;

import java.util.List;

/**
 * One message row: title, content, time and an unread mark.
 */
public class MessageListAdapter extends BaseQuickAdapter<MessageListModel.DataBean, BaseViewHolder> {
    public MessageListAdapter(int layoutResId, List<MessageListModel.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * The unread mark shows only when is_read is 0, and setVisible hides it as INVISIBLE so the
     * row keeps its layout; convert runs as each row is bound, so a reload brings the new read
     * state onto the row.
     */
    @Override
    protected void convert(BaseViewHolder helper, MessageListModel.DataBean item) {
        helper.setText(R.id.message_title, item.getTitle())
                .setText(R.id.message_content, item.getContent())
                .setText(R.id.message_time, item.getGmt_create())
                .setVisible(R.id.unread_tv, item.getIs_read() == 0);
    }
}
