/*
 * Shows one circle post and lets the user like it, comment on it, reply to comments and delete
 * comments. onCreate builds the adapter with its header, listeners and delete dialog, then asks
 * the presenter for the post. Every answer comes back to onLoadComplete, which dispatches on the
 * result type: error, detail, like state or comment list. The fields identity_id, identity_type
 * and pid hold the reply target for the activity. The adapter keeps a second target for child
 * replies, and getChildsReply selects which target is sent. comment_id and isDeleteChildComment
 * decide which id the delete dialog removes.
 */
package com.ixrivan.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.jaeger.library.StatusBarUtil;
import com.ixrivan.R;
import com.ixrivan.activity.ImageLookActivity;
import com.ixrivan.common.Utils;
import com.ixrivan.model.CircleCommentModel;
import com.ixrivan.model.CircleDetailModel;
import com.ixrivan.model.CirclePraiseModel;
import com.ixrivan.model.HttpErrorModel;
import com.ixrivan.presenter.CirclePresenter;
import com.ixrivan.presenter.ILoadPVListener;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.w4lle.library.NineGridlayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail of one circle post ("group_id"): the post with its pictures or video, likes and comments.
 * Comment, reply to a comment, delete one's own comment, like/unlike. "is_comment" == "true" opens
 * the comment box once the post has loaded.
 */
public class CircleDetailActivity extends AppCompatActivity implements ILoadPVListener {
    /**
     * Used in anonymous listeners, where `this` is the listener.
     */
    private Context mContext = this;
    private String group_id = "";
    private String is_comment = "";
    /**
     * The last known like state. It decides whether the next tap on the like button sends "0" or
     * "1".
     */
    private boolean flag = false;
    /**
     * These fields describe the reply target sent with a new comment: the addressee's identity id
     * and type, plus pid, the id of the comment being answered. An empty pid means a comment on
     * the post itself.
     */
    private String identity_id = "";
    private String identity_type = "";
    private String pid = "";
    /**
     * The id that a confirm in the delete dialog sends when isDeleteChildComment is false.
     */
    private String comment_id = "";
    /**
     * True means the confirm button takes its id from the adapter. Only a long press on a
     * top-level row sets it false, and both dialog buttons set it back to true.
     */
    private Boolean isDeleteChildComment = true;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.add_comment_btn)
    Button mAddCommentBtn;
    @BindView(R.id.bottom_praise_num)
    TextView mBottomPraiseNum;
    @BindView(R.id.praise_btn)
    ImageView mPraiseBtn;
    @BindView(R.id.replace_et)
    EditText mReplaceEt;

    /**
     * These views sit in the list header and are set by initHeaderView, not by ButterKnife.
     */
    ImageView mUserImg;
    TextView mUserName;
    TextView mPublishTime;
    TextView mContent;
    RelativeLayout mResView;
    ImageView mPicOne;
    NineGridlayout mNineGridlayout;
    TextView mPicNum;
    RelativeLayout mVedioView;
    ImageView mVideoView;
    LinearLayout mPraiseLv;
    RecyclerView mPraiseRecylerView;
    TextView mPraiseNum;
    TextView mCommentSum;

    /**
     * Null until the detail result arrives. Like results update its praise data in place.
     */
    private CircleDetailModel.DataBean detailData;
    private CircleCommentAdapter mAdapter;
    private List<CircleDetailModel.DataBean.CommentBean.CommentList> commentLists;
    private CirclePresenter mPresenter;
    private List<CircleDetailModel.DataBean.PraiseBean.ListBean> praiseLists;
    private CirclePraiseInDetailAdapter mPraiseAdapter;
    /**
     * Shared with the adapter through setDialog, so both the long press here and the adapter's own
     * delete action use one confirmation dialog.
     */
    private NormalDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initUI must run before initApi, because every result writes into the views and adapter
        // that it creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_detail);
        initUI();
        initApi();
    }

    private void initUI() {
        // Binding comes first, because the code below uses the bound list, input field and
        // buttons.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);
        mCenterText.setText("详情");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // commentLists is still null here; rows are added once the detail arrives.
        mAdapter = new CircleCommentAdapter(R.layout.park_notice_comment_item, commentLists);
        // The adapter gets the activity and the input field so it can start child replies itself.
        // setChildsReply(false) starts with no child reply pending.
        mAdapter.setmActivity(this);
        mAdapter.setmReplaceEt(mReplaceEt);
        mAdapter.setChildsReply(false);
        mRecyclerView.setAdapter(mAdapter);
        initHeaderView();
        listItemClick();
        EditTextLinster();
        // The dialog is built before setDialog so the adapter receives a real instance.
        initDialog();
        mAdapter.setDialog(dialog);
    }

    private void initApi() {
        Intent intent = getIntent();
        group_id = intent.getStringExtra("group_id");
        is_comment = intent.getStringExtra("is_comment");
        mPresenter = new CirclePresenter(this);
        // The result arrives as a CircleDetailModel in onLoadComplete.
        mPresenter.GroupDetail(group_id);
    }

    private void initHeaderView() {
        // Inflated without a parent because the adapter attaches it as a header.
        View view = getLayoutInflater().inflate(R.layout.circle_detail_header, null, false);
        mUserImg = view.findViewById(R.id.user_img);
        mUserName = view.findViewById(R.id.user_name);
        mPublishTime = view.findViewById(R.id.publish_time);
        mContent = view.findViewById(R.id.content);
        mResView = view.findViewById(R.id.res_view);
        mPicOne = view.findViewById(R.id.pic_one);
        mNineGridlayout = view.findViewById(R.id.nine_grid_lv);
        mPicNum = view.findViewById(R.id.pic_num);
        mVedioView = view.findViewById(R.id.vedio_view);
        mVideoView = view.findViewById(R.id.video_view);
        mPraiseLv = view.findViewById(R.id.praise_view_lv);
        mPraiseRecylerView = view.findViewById(R.id.praise_recycler_view);
        mPraiseNum = view.findViewById(R.id.praise_num);
        mCommentSum = view.findViewById(R.id.comment_num);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPraiseRecylerView.setLayoutManager(linearLayoutManager);
        // praiseLists is still null here, and showPraise supplies the first real list.
        mPraiseAdapter = new CirclePraiseInDetailAdapter(R.layout.circle_praise_in_detail_item, praiseLists);
        mPraiseRecylerView.setAdapter(mPraiseAdapter);
        HeaderOnClick();
        // The header takes adapter position 0.
        mAdapter.addHeaderView(view);
    }

    private void HeaderOnClick() {
        // The strip and each avatar open the list of who liked this post.
        mPraiseLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPraiseList();
            }
        });
        mPraiseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toPraiseList();
            }
        });
        mVedioView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays the first resource. The video area is made visible only by showRes, after
                // detailData has loaded.
                Utils.playVideo(CircleDetailActivity.this, detailData.getRes().get(0).getRes());
            }
        });
    }

    private void toPraiseList() {
        Intent intent = new Intent(mContext, CirclePraiseListActivity.class);
        // The praise list screen receives the post id under the "id" key.
        intent.putExtra("id", group_id);
        startActivity(intent);
    }

    private void listItemClick() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a comment's reply button makes that comment the reply target.
                mReplaceEt.requestFocus();
                Utils.openInputPad(CircleDetailActivity.this);
                CircleDetailModel.DataBean.CommentBean.CommentList commentData =
                        (CircleDetailModel.DataBean.CommentBean.CommentList) adapter.getData().get(position);
                // The tapped comment's author becomes the addressee and the comment becomes pid.
                // Clearing the child flag makes addComment use these values instead of the
                // adapter's.
                identity_id = commentData.getUser().getIdentity_id();
                identity_type = commentData.getUser().getIdentity_type();
                pid = commentData.getId();
                mAdapter.setChildsReply(false);
            }
        });

        mAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                CircleDetailModel.DataBean.CommentBean.CommentList commentData =
                        (CircleDetailModel.DataBean.CommentBean.CommentList) adapter.getData().get(position);
                // A long press on a top-level comment deletes that comment, not a child's.
                comment_id = commentData.getId();
                // Makes the confirm button use comment_id instead of the adapter's id.
                isDeleteChildComment = false;
                dialog.show();
                return false;
            }
        });
    }

    private void initDialog() {
        dialog = new NormalDialog(this);
        // STYLE_TWO gives two buttons. The first listener below cancels and the second confirms.
        dialog.content("是否要删除评论")
                .style(NormalDialog.STYLE_TWO)
                .title("删除评论")
                .titleTextSize(23);

        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Cancelling also restores the default, so the next delete started from
                        // the adapter uses the adapter's id.
                        isDeleteChildComment = true;
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // For child comments the adapter supplies the id.
                        if (isDeleteChildComment) {
                            comment_id = mAdapter.getComment_id();
                        }
                        mPresenter.DeleteGroupComment(comment_id);
                        // Reset after every confirm, so only a new long press on a top-level row
                        // switches back to comment_id.
                        isDeleteChildComment = true;
                        dialog.dismiss();
                    }
                });
    }

    private void EditTextLinster() {
        mReplaceEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // While the input has focus, the praise controls give way to the send button.
                if (hasFocus) {
                    mPraiseBtn.setVisibility(View.GONE);
                    mBottomPraiseNum.setVisibility(View.GONE);
                    mAddCommentBtn.setVisibility(View.VISIBLE);
                } else {
                    // Losing focus resets the reply target to the post's author, with an empty pid
                    // for a top-level comment.
                    mPraiseBtn.setVisibility(View.VISIBLE);
                    mBottomPraiseNum.setVisibility(View.VISIBLE);
                    mAddCommentBtn.setVisibility(View.GONE);
                    mAdapter.setChildsReply(false);
                    // Reads detailData, so this branch depends on the post having loaded.
                    identity_id = detailData.getUser().getIdentity_id();
                    identity_type = detailData.getUser().getIdentity_type();
                    pid = "";
                }
            }
        });
    }

    private void addComment() {
        String commentStr = mReplaceEt.getText().toString();
        // Only an exactly empty string is rejected, so text made only of spaces is still sent.
        if (commentStr.equals("")) {
            Toast.makeText(mContext, "请输入评论内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // For a reply to a child comment, the adapter's stored target is used.
        if (mAdapter.getChildsReply()) {
            identity_id = mAdapter.getIdentity_id();
            identity_type = mAdapter.getIdentity_type();
            pid = mAdapter.getPid();
        }
        // Sends the post id, the text and the chosen reply target.
        mPresenter.addGroupComment(group_id, commentStr, identity_id, identity_type, pid);
        mReplaceEt.setText("");
        // Clearing focus fires the focus listener, which resets the reply target to the post
        // author with an empty pid for the next comment.
        mReplaceEt.clearFocus();
        Utils.closeInputPad(this);
    }

    @OnClick({R.id.left_botton, R.id.praise_btn, R.id.add_comment_btn})
    void click(View v) {
        switch (v.getId()) {
            case R.id.praise_btn:
                // A liked post is unliked ("0"), any other is liked ("1").
                mPresenter.GroupPraise(flag ? "0" : "1", group_id);
                break;
            case R.id.left_botton:
                finish();
                break;
            case R.id.add_comment_btn:
                addComment();
                break;
        }
    }

    @Override
    public void onLoadComplete(Object result) {
        // The error message from the server is shown as a toast, and nothing else changes.
        if (result instanceof HttpErrorModel) {
            Toast.makeText(mContext, ((HttpErrorModel) result).getMsg(), Toast.LENGTH_SHORT).show();
        } else if (result instanceof CircleDetailModel) {
            detailData = ((CircleDetailModel) result).getData();
            mUserName.setText(detailData.getUser().getName());
            mPublishTime.setText(detailData.getGmt_create() + "  发布于[" + detailData.getScope_txt() + "]");
            // A label, when present, comes directly before the text with no separator, so label
            // "#A" and content "hi" show "#Ahi".
            String content = detailData.getLabel_name() == null ? "" : detailData.getLabel_name();
            content += detailData.getContent();
            mContent.setText(content);
            Glide.with(mContext).load(detailData.getUser().getHead_pic())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mUserImg);
            showRes(detailData.getRes());

            // The comments are appended after the header, which stays at position 0.
            commentLists = detailData.getComment().getList();
            mCommentSum.setText(detailData.getComment().getSum() + "条评论");
            for (int i = 0; i < commentLists.size(); i++) {
                mAdapter.addData(commentLists.get(i));
            }
            showPraise(detailData.getPraise());
            // The post author is the default addressee until a comment's reply button is tapped.
            identity_id = detailData.getUser().getIdentity_id();
            identity_type = detailData.getUser().getIdentity_type();

            // Opened from a comment button: go straight to the comment box.
            if ("true".equals(is_comment)) {
                // The flag is cleared so the comment box opens only on the first load.
                is_comment = "false";
                mReplaceEt.requestFocus();
                Utils.openInputPad(this);
            }
        } else if (result instanceof CirclePraiseModel) {
            CirclePraiseModel praiseModel = (CirclePraiseModel) result;
            if (praiseModel.getData().getFlag()) {
                Toast.makeText(mContext, "点赞成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, "取消成功", Toast.LENGTH_SHORT).show();
            }
            // The stored detail also takes the new praise data, keeping detailData in step with
            // what is shown.
            detailData.setPraise(praiseModel.getData());
            showPraise(praiseModel.getData());
        } else if (result instanceof CircleCommentModel) {
            CircleCommentModel commentModel = (CircleCommentModel) result;
            Toast.makeText(mContext, commentModel.getMsg(), Toast.LENGTH_SHORT).show();
            mCommentSum.setText(commentModel.getData().getSum() + "条评论");
            // The server answers with the post's whole comment list after the change.
            commentLists.clear();
            // Replacing the rows with the emptied list removes the old comments and leaves the
            // header in place.
            mAdapter.replaceData(commentLists);
            commentLists = commentModel.getData().getList();
            for (int i = 0; i < commentLists.size(); i++) {
                mAdapter.addData(commentLists.get(i));
            }
            // Counting the header as position 0, position commentLists.size() is the last comment.
            // With three comments the header is at 0 and the last comment is at 3.
            mRecyclerView.scrollToPosition(commentLists.size());
        }
    }

    /**
     * Like state, counts and the avatar strip, which is hidden when nobody likes the post.
     */
    private void showPraise(CircleDetailModel.DataBean.PraiseBean praise) {
        // The like icon and the next request both follow this flag.
        flag = praise.getFlag();
        if (flag) {
            mPraiseBtn.setBackgroundResource(R.mipmap.lbwx_like_on);
        } else {
            mPraiseBtn.setBackgroundResource(R.mipmap.lbwx_like_un_btn);
        }
        // The same count feeds the header line and the number beside the bottom like button.
        mPraiseNum.setText(praise.getSum() + "人觉得很赞");
        mBottomPraiseNum.setText(praise.getSum() + "");
        praiseLists = praise.getList();
        mPraiseAdapter.replaceData(praiseLists);
        if (praiseLists.size() > 0) {
            mPraiseLv.setVisibility(View.VISIBLE);
        } else {
            mPraiseLv.setVisibility(View.GONE);
        }
    }

    /**
     * Pictures (one large, or a grid of at most nine with a "+N" badge) or a video snapshot,
     * following the type of the first resource.
     */
    private void showRes(final List<CircleDetailModel.DataBean.ResBean> resList) {
        // Everything is hidden first, so a later call never leaves views from an earlier layout
        // showing.
        mPicOne.setVisibility(View.GONE);
        mNineGridlayout.setVisibility(View.GONE);
        mVedioView.setVisibility(View.GONE);
        mPicNum.setVisibility(View.GONE);
        if (resList.size() == 0) {
            mResView.setVisibility(View.GONE);
            return;
        }
        mResView.setVisibility(View.VISIBLE);
        // The first resource's type decides for the whole list: 0 shows pictures and 1 shows a
        // video. Any other type leaves only the empty container visible.
        switch (resList.get(0).getType()) {
            //图片
            case 0:
                if (resList.size() == 1) {
                    mPicOne.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(resList.get(0).getRes()).into(mPicOne);
                    mPicOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPicView(resList, 0);
                        }
                    });
                } else {
                    mNineGridlayout.setVisibility(View.VISIBLE);
                    NineGirdAdapter nineGirdAdapter;
                    if (resList.size() > 9) {
                        // With more than nine pictures, the grid gets a copy of the first nine and
                        // the badge counts the rest, so 12 pictures show nine tiles and "+3".
                        nineGirdAdapter = new NineGirdAdapter(mContext, new ArrayList<>(resList.subList(0, 9)));
                        mPicNum.setVisibility(View.VISIBLE);
                        mPicNum.setText("+" + (resList.size() - 9));
                    } else {
                        nineGirdAdapter = new NineGirdAdapter(mContext, resList);
                    }
                    mNineGridlayout.setAdapter(nineGirdAdapter);
                    mNineGridlayout.setOnItemClickListerner(new NineGridlayout.OnItemClickListerner() {
                        @Override
                        public void onItemClick(View view, int i) {
                            // The preview receives the full list, so grid index i opens the same
                            // picture, and pictures beyond nine can be reached by swiping.
                            showPicView(resList, i);
                        }
                    });
                }
                break;
            //视频
            case 1:
                mVedioView.setVisibility(View.VISIBLE);
                // A processing query is appended so that Glide loads a still image frame as the
                // thumbnail instead of the video itself.
                String videoUrl = resList.get(0).getRes() + "?x-oss-process=video/snapshot,t_500,f_png,w_0,h_0,m_fast";
                Glide.with(mContext).load(videoUrl).into(mVideoView);
                break;
        }
    }

    private void showPicView(List<CircleDetailModel.DataBean.ResBean> resList, int position) {
        ArrayList<ThumbViewInfo> infos = new ArrayList<>();
        for (int i = 0; i < resList.size(); i++) {
            ThumbViewInfo info = new ThumbViewInfo(resList.get(i).getRes());
            // Each entry gets an empty Rect as its bounds, not the on-screen position of a
            // thumbnail.
            info.setBounds(new Rect());
            infos.add(info);
        }
        // Opens ImageLookActivity at the tapped picture with a numeric page indicator.
        GPreviewBuilder.from(this)
                .to(ImageLookActivity.class)
                .setData(infos)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();
    }

    @Override
    protected void onDestroy() {
        // The presenter's HTTP work is closed before the activity is torn down.
        mPresenter.closeHttp();
        super.onDestroy();
    }
}
