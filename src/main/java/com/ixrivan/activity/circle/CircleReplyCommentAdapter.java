/*
 * Binds each nested reply of a circle comment into a BaseQuickAdapter row: author and reply-target
 * names, text, creation time and a circle-cropped avatar. Reply taps and long presses are not
 * handled here. They are registered as child listeners, so the owning screen receives them.
 */
package com.ixrivan.activity.circle;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivan.R;
import com.ixrivan.model.CircleDetailModel;

import java.util.List;

/**
 * Lists the replies nested under one circle comment.
 */
public class CircleReplyCommentAdapter extends BaseQuickAdapter<CircleDetailModel.DataBean.CommentBean.CommentList.ChildBean, BaseViewHolder> {
    public CircleReplyCommentAdapter(int layoutResId, List<CircleDetailModel.DataBean.CommentBean.CommentList.ChildBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleDetailModel.DataBean.CommentBean.CommentList.ChildBean item) {
        // "A 回复 B" when the reply has a target, otherwise just "A".
        helper.setText(R.id.user_name, item.getUser().getName() + (item.getReplyUser().getName() == null ? "" : " 回复 " + item.getReplyUser().getName()));
        helper.setText(R.id.content, item.getContent());
        helper.setText(R.id.add_time, item.getGmt_create());
        Glide.with(mContext).load(item.getUser().getHead_pic()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) helper.getView(R.id.user_img));
        // The reply button's visibility follows the item's reply flag, but its click listener is
        // registered for every row; a hidden button cannot be tapped.
        helper.setVisible(R.id.comment_reply_btn, item.getReply());
        helper.addOnClickListener(R.id.comment_reply_btn);
        // Only rows whose del flag is set offer the long press on the content, which the owner's
        // long-click listener receives.
        if (item.getDel()) {
            helper.addOnLongClickListener(R.id.content);
        }
    }
}
