/*
 * Binds one top-level comment per row and builds a nested list of its replies with a
 * CircleReplyCommentAdapter. Tapping a reply's child view focuses the shared input box, opens the
 * keypad and records whom to answer in identity_id, identity_type, pid and isChildsReply.
 * Long-pressing a reply stores its id in comment_id and shows the dialog. The owner reads these
 * fields back through the getters, and must set mActivity, mReplaceEt and dialog before any reply
 * row is touched.
 */
package com.ixrivan.activity.circle;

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
import com.ixrivan.model.CircleDetailModel;

import java.util.List;

public class CircleCommentAdapter extends BaseQuickAdapter<CircleDetailModel.DataBean.CommentBean.CommentList, BaseViewHolder> {
      /**
       * Reassigned on every convert, so it refers to the nested adapter of the most recently bound
       * row.
       */
      private  CircleReplyCommentAdapter mAdapter;
      private  String identity_id = "";
      private Activity mActivity;
      private EditText mReplaceEt;
      private String identity_type = "";
      private  String pid = "";
    /**
     * Null until the first reply tap, and true after it.
     */
    private Boolean isChildsReply;
    private  String comment_id = "";
    private NormalDialog dialog;
    public NormalDialog getDialog() {
        return dialog;
    }

    public void setDialog(NormalDialog dialog) {
        this.dialog = dialog;
    }

    public EditText getmReplaceEt() {
        return mReplaceEt;
    }

    public void setmReplaceEt(EditText mReplaceEt) {
        this.mReplaceEt = mReplaceEt;
    }

    public CircleReplyCommentAdapter getmAdapter() {
        return mAdapter;
    }

    public void setmAdapter(CircleReplyCommentAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    public Activity getmActivity() {
        return mActivity;
    }

    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public String getIdentity_id() {
        return identity_id;
    }

    public void setIdentity_id(String identity_id) {
        this.identity_id = identity_id;
    }

    public String getIdentity_type() {
        return identity_type;
    }

    public void setIdentity_type(String identity_type) {
        this.identity_type = identity_type;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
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

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public CircleCommentAdapter(int layoutResId,  List<CircleDetailModel.DataBean.CommentBean.CommentList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleDetailModel.DataBean.CommentBean.CommentList item) {
        helper.setText(R.id.user_name,item.getUser().getName())
                .setText(R.id.content,item.getContent())
                .setText(R.id.add_time,item.getGmt_create());
        Glide.with(mContext)
                .load(item.getUser().getHead_pic())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.user_img));
        // Registering the click, and the long click on content, routes them to the child listeners
        // set on this adapter; the long press is offered only when getDel is true.
        helper.setVisible(R.id.comment_reply_btn,item.getReply());
        helper.addOnClickListener(R.id.comment_reply_btn);
        if(item.getDel()){
            helper.addOnLongClickListener(R.id.content);
        }
        //设置子内容
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView mRecyclerview = helper.getView(R.id.reply_comment_recycler_view);
        mRecyclerview.setLayoutManager(mLayoutManager);
         mAdapter = new CircleReplyCommentAdapter(R.layout.circle_reply_item,item.getChilds());
        mRecyclerview.setAdapter(mAdapter);
         //回复评论
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Focus and the keypad move to the shared input so the user can type the reply at
                // once.
                mReplaceEt.setFocusable(true);
                mReplaceEt.requestFocus();
                Utils.openInputPad(mActivity);
                CircleDetailModel.DataBean.CommentBean.CommentList.ChildBean childBean =
                        (CircleDetailModel.DataBean.CommentBean.CommentList.ChildBean) adapter.getData().get(position);
                // The reply targets the child's author, while pid is the id of the enclosing
                // top-level comment, taken from the item captured by this bind.
                identity_id = childBean.getUser().getIdentity_id();
                identity_type = childBean.getUser().getIdentity_type();
                pid = item.getId();
                isChildsReply = true;
            }
        });
        mAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                CircleDetailModel.DataBean.CommentBean.CommentList.ChildBean childBean =
                        (CircleDetailModel.DataBean.CommentBean.CommentList.ChildBean) adapter.getData().get(position);
                // comment_id is kept for the owner to read when the dialog is acted on; the dialog
                // itself is supplied through setDialog.
                comment_id = childBean.getId();
                dialog.show();
                // Returning false reports the long press as not consumed.
                return false;
            }
        });

    }
}
