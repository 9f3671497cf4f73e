/*
 * Binds each comment of a post to a feed row, writing the commenter's name with a full-width colon
 * suffix, followed by the comment text. No click handling is attached.
 */
package com.ixrivan.activity.circle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivan.R;
import com.ixrivan.model.CircleDetailModel;

import java.util.List;

/**
 * Read-only preview of a post's comments in the feed: author name and text.
 */
public class CircleListCommentAdapter extends BaseQuickAdapter<CircleDetailModel.DataBean.CommentBean.CommentList, BaseViewHolder> {
    public CircleListCommentAdapter(int layoutResId, List<CircleDetailModel.DataBean.CommentBean.CommentList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleDetailModel.DataBean.CommentBean.CommentList item) {
        // Every comment must carry a user; a null user throws here.
        helper.setText(R.id.user_name, item.getUser().getName() + "：")
                .setText(R.id.content, item.getContent());
    }
}
