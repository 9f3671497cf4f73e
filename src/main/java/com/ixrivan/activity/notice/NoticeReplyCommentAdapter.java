/*
 * Binds each reply under a notice comment. It shows the author line, the content, the creation
 * time and a circular avatar loaded with Glide. The reply button's visibility comes from
 * getReply(), and the content view gets a long-click only when getDel() is true. Both click events
 * go to whatever child listeners the adapter's owner registers.
 */
package com.ixrivan.activity.notice;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivan.R;
import com.ixrivan.model.ParkNoticeDetailModel;

import java.util.List;

public class NoticeReplyCommentAdapter extends BaseQuickAdapter<ParkNoticeDetailModel.DataBean.DataComment.CommentList.childsList, BaseViewHolder> {
    public NoticeReplyCommentAdapter(int layoutResId, List<ParkNoticeDetailModel.DataBean.DataComment.CommentList.childsList> data) {
        super(layoutResId, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, ParkNoticeDetailModel.DataBean.DataComment.CommentList.childsList item) {
        // For a user named A whose reply user has a null name the line is "A". If the reply user
        // is named B, it becomes "A 回复 B". getReplyUser() itself must be non-null.
        helper.setText(R.id.user_name, item.getUser().getName() + (item.getReplyUser().getName() == null? "" : " 回复 " + item.getReplyUser().getName()));
        helper.setText(R.id.content, item.getContent());
        helper.setText(R.id.add_time, item.getGmt_create());
        // RequestOptions.bitmapTransform with CircleCrop crops the loaded head picture to a circle
        // before it is placed in user_img.
        Glide.with(mContext).load(item.getUser().getHead_pic()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) helper.getView(R.id.user_img));
        helper.setVisible(R.id.comment_reply_btn, item.getReply());
        helper.addOnClickListener(R.id.comment_reply_btn);
        // Only replies with getDel() true register a long-click on the content view.
        if (item.getDel()) {
            helper.addOnLongClickListener(R.id.content);
        }
    }
}
