/*
 * Binds each top-level notice comment row and builds a fresh reply adapter for its child comments
 * every time the row is bound. Taps and long presses on the top-level row reach the owner as child
 * clicks. Taps and long presses inside a reply list are handled here: they store the reply target
 * fields or the comment to delete, which the owner then reads. The owner must supply the reply
 * box, the activity and the delete dialog through the setters before any reply is tapped.
 */
package com.ixrivan.activity.notice;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.dialog.widget.NormalDialog;
import com.ixrivan.R;
import com.ixrivan.common.Utils;
import com.ixrivan.model.ParkNoticeDetailModel;

import java.util.List;

/**
 * Top-level notice comments, each with its own nested reply list. Taps inside that list record who
 * is being replied to (identity_id, identity_type, pid, isChildsReply, comment_id), which the owner
 * reads through the getters.
 */
public class NoticeCommentAdapter extends BaseQuickAdapter<ParkNoticeDetailModel.DataBean.DataComment.CommentList, BaseViewHolder> {
    /**
     * Replaced on every convert call, so it refers to the reply adapter of the row bound last, not
     * to that of any particular comment.
     */
    private NoticeReplyCommentAdapter mAdapter;
    private String identity_id = "";
    private Activity mActivity;
    private EditText mReplaceEt;
    private String identity_type = "";
    private String pid = "";
    /**
     * A Boolean that stays null until a reply tap or setChildsReply sets it, so callers reading it
     * must handle null.
     */
    private Boolean isChildsReply;
    /**
     * Set only by a long press on a reply; a long press on a top-level comment goes to the owner
     * instead.
     */
    private String comment_id = "";
    /**
     * Shown on a reply long press; the owner's dialog decides what to do with comment_id.
     */
    private NormalDialog dialog;

    public void setDialog(NormalDialog dialog) {
        this.dialog = dialog;
    }

    public void setmReplaceEt(EditText mReplaceEt) {
        this.mReplaceEt = mReplaceEt;
    }

    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public String getIdentity_id() {
        return identity_id;
    }

    public String getIdentity_type() {
        return identity_type;
    }

    public String getPid() {
        return pid;
    }

    public Boolean getChildsReply() {
        return isChildsReply;
    }

    public void setChildsReply(Boolean childsReply) {
        isChildsReply = childsReply;
    }

    public String getComment_id() {
        return comment_id;
    }

    public NoticeCommentAdapter(int layoutResId, List<ParkNoticeDetailModel.DataBean.DataComment.CommentList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ParkNoticeDetailModel.DataBean.DataComment.CommentList item) {
        helper.setText(R.id.user_name, item.getUser().getName())
                .setText(R.id.content, item.getContent())
                .setText(R.id.add_time, item.getGmt_create());
        Glide.with(mContext)
                .load(item.getUser().getHead_pic())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.user_img));
        // getReply controls whether the reply button shows; its click reaches the owner through
        // the row's child click listener.
        helper.setVisible(R.id.comment_reply_btn, item.getReply());
        helper.addOnClickListener(R.id.comment_reply_btn);
        // Only comments whose del flag is true get a long-press listener on their content, so no
        // other comment can start a delete.
        if (item.getDel()) {
            helper.addOnLongClickListener(R.id.content);
        }
        //设置子内容
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        // Each bind makes a new layout manager and adapter for the nested list, because a recycled
        // row view may have shown another comment's replies.
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView mRecyclerview = helper.getView(R.id.reply_comment_recycler_view);
        mRecyclerview.setLayoutManager(mLayoutManager);
        // The reply rows use the same ids as the circle reply rows, so their layout is shared.
        mAdapter = new NoticeReplyCommentAdapter(R.layout.circle_reply_item, item.getChilds());
        mRecyclerview.setAdapter(mAdapter);
        //回复评论
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Focus and keyboard come first so the user can type into the shared reply box at
                // once.
                mReplaceEt.setFocusable(true);
                mReplaceEt.requestFocus();
                Utils.openInputPad(mActivity);
                ParkNoticeDetailModel.DataBean.DataComment.CommentList.childsList child =
                        (ParkNoticeDetailModel.DataBean.DataComment.CommentList.childsList) adapter.getData().get(position);
                identity_id = child.getUser().getIdentity_id();
                identity_type = child.getUser().getIdentity_type();
                // pid is the parent top-level comment's id; the reply goes to the child's author.
                pid = item.getId();
                // Marks the pending reply as aimed at a child; the owner can reset it through
                // setChildsReply.
                isChildsReply = true;
            }
        });
        mAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                ParkNoticeDetailModel.DataBean.DataComment.CommentList.childsList child =
                        (ParkNoticeDetailModel.DataBean.DataComment.CommentList.childsList) adapter.getData().get(position);
                // Records which reply the dialog acts on before showing the dialog.
                comment_id = child.getId();
                dialog.show();
                // Returns false, so the long press is reported as not consumed.
                return false;
            }
        });
    }
}
