/*
 * Shows the detail screen for one notice whose id comes from the launching intent. NoticePresenter
 * makes every server call and reports back through onLoadComplete, which branches on the type of
 * the result model to fill or refresh the header, the like strip and the comment list. The fields
 * identity_id, identity_type and pid hold the current reply target, and the comment list's clicks,
 * the input's focus changes and the adapter's child-reply state all change them. comment_id and
 * isDeleteChildComment decide which comment the shared confirm dialog deletes. onCreate starts the
 * detail request and then binds the views and builds the header that the result is written into.
 */
package com.ixrivan.activity.notice;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.jaeger.library.StatusBarUtil;
import com.ixrivan.R;
import com.ixrivan.common.CommonShareUtil;
import com.ixrivan.common.Contacts;
import com.ixrivan.common.Utils;
import com.ixrivan.model.HttpErrorModel;
import com.ixrivan.model.HttpSuccessModel;
import com.ixrivan.model.NoticeCommentModel;
import com.ixrivan.model.NoticeDeleteModel;
import com.ixrivan.model.NoticePraiseModel;
import com.ixrivan.model.ParkNoticeDetailModel;
import com.ixrivan.presenter.ILoadPVListener;
import com.ixrivan.presenter.NoticePresenter;

import java.util.List;

public class NoticeDetailActivity extends AppCompatActivity implements ILoadPVListener {
    private Context mContext = this;
    /**
     * Read from the "notice_id" extra, and passed to every presenter call this screen makes.
     */
    private String notice_id = "";
    /**
     * Like state as a string, "true" or "false", taken from the server. It is set by the detail
     * result and by each like result, and read when the like button is tapped.
     */
    private String flag = "";
    private String shareUrl = "";
    /**
     * identity_id, identity_type and pid form the reply target sent with addNoticeComment. By
     * default they point at the notice author with an empty pid; tapping a comment retargets them
     * to that comment's user and id.
     */
    private String identity_id = "";
    private String identity_type = "";
    private String pid = "";
    /**
     * Id of the top-level comment chosen by a long press; it is used only while
     * isDeleteChildComment is false.
     */
    private String comment_id = "";
    /**
     * True means the confirm dialog takes the id to delete from the adapter. A long press on a
     * top-level comment sets it to false, and both dialog buttons set it back to true.
     */
    private Boolean isDeleteChildComment = true;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    ImageView mTitleBg;
    TextView mNoticeTitle;
    @BindView(R.id.center_text)
    TextView mCenterText;
    TextView mNoticeAddUserTime;
    WebView mWebView;
    ImageView mConfirmLogo;
    TextView mPraiseNum;
    @BindView(R.id.confrim_tv)
    TextView mConfirmTv;
    LinearLayout mPraiseLv;
    RecyclerView mPraiseRecylerView;
    TextView mCommentSum;
    @BindView(R.id.replace_rl)
    RelativeLayout mReplaceRl;
    @BindView(R.id.share_btn)
    ImageView mShareBtn;
    @BindView(R.id.add_comment_btn)
    Button mAddCommentBtn;
    @BindView(R.id.bottom_praise_num)
    TextView mBottomPraiseNum;
    @BindView(R.id.praise_btn)
    ImageView mPraiseBtn;
    @BindView(R.id.replace_et)
    EditText mReplaceEt;

    /**
     * Built again on every call to show(), so each menu opening has a fresh dialog and buttons.
     */
    Dialog bottomDialog;
    private ParkNoticeDetailModel.DataBean noticeData;
    private NoticeCommentAdapter mAdapter;
    /**
     * Replaced by the list in each comment result; the adapter receives its rows through addData.
     */
    private List<ParkNoticeDetailModel.DataBean.DataComment.CommentList> commentLists;
    private NoticePresenter mPresenter;
    private List<ParkNoticeDetailModel.DataBean.DataPraise.PraiseList> praiseLists;
    private NoticePraiseInDetailAdapter mNoticePraiseAdapter;
    private TextView deleteBtn;
    private TextView cancelBtn;
    /**
     * The single delete-confirm dialog, shared with the comment adapter through setDialog so child
     * comments can open it too.
     */
    private NormalDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_park_notice_detail);
        initApi();
        initUI();
    }

    /**
     * ButterKnife.bind must run first because the following lines use bound views. mAdapter must
     * exist before initHeaderView adds the header to it, and initDialog must run before setDialog
     * hands the dialog over.
     */
    private void initUI(){
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);
        mCenterText.setText("校园通知");

        // The "ltwx" build never shows the share button; the focus listener repeats the same check
        // when it restores the bar.
        if (Contacts.appName.equals("ltwx")){
            mShareBtn.setVisibility(View.GONE);
        }else {
            mShareBtn.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
          mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new NoticeCommentAdapter(R.layout.park_notice_comment_item,commentLists);
        mAdapter.setmActivity(this);
        mAdapter.setmReplaceEt(mReplaceEt);
        // Starts outside child-reply mode, so addComment uses this activity's own reply target and
        // not the adapter's.
        mAdapter.setChildsReply(false);
        mRecyclerView.setAdapter(mAdapter);
        initHeaderView();
        listItemClick();
        EditTextLinster();
        initDialog();
        mAdapter.setDialog(dialog);
    }

    /**
     * Creates the presenter with this activity as its listener, so the detail result and every
     * later result arrive in onLoadComplete.
     */
    private void initApi(){
        Intent intent = getIntent();
        notice_id = intent.getStringExtra("notice_id");
        mPresenter = new NoticePresenter(this);
        mPresenter.getNoticeDetail(notice_id);
    }

    private void initHeaderView(){
        // Inflated without a parent because addHeaderView attaches it as the first row of the
        // comment list.
        View view = getLayoutInflater().inflate(R.layout.park_notice_title_item, null, false);
        mNoticeTitle = view.findViewById(R.id.title);
        mNoticeAddUserTime = view.findViewById(R.id.adduser_time);
        mConfirmLogo = view.findViewById(R.id.confirm_logo);
        mWebView = view.findViewById(R.id.webview);
        mPraiseNum = view.findViewById(R.id.praise_num);
        mCommentSum = view.findViewById(R.id.comment_num);
        mTitleBg = view.findViewById(R.id.title_bg);
        mPraiseLv = view.findViewById(R.id.praise_view_lv);
        mPraiseRecylerView = view.findViewById(R.id.praise_recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mPraiseRecylerView.setLayoutManager(linearLayoutManager);
        // Horizontal strip of likers; it is filled by addData from the detail and like results.
        mNoticePraiseAdapter = new NoticePraiseInDetailAdapter(R.layout.notice_praise_in_detail_item,praiseLists);
        mPraiseRecylerView.setAdapter(mNoticePraiseAdapter);
        HeaderOnClick();
        mAdapter.addHeaderView(view);
    }

    /**
     * Tapping the like row opens the full liker list for this notice.
     */
    private void HeaderOnClick(){
        mPraiseLv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent  = new Intent(mContext, NoticePraiseListActivity.class);
                // NoticePraiseListActivity pages the likers of this notice by its id.
                intent.putExtra("id", notice_id);
                NoticeDetailActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * A tap on a comment's child view opens the keyboard and makes that comment the reply target,
     * with its author as identity and its id as pid. Turning off child-reply mode keeps addComment
     * from overwriting these with the adapter's values.
     */
    private void listItemClick(){
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mReplaceEt.requestFocus();
                Utils.openInputPad(NoticeDetailActivity.this);
                ParkNoticeDetailModel.DataBean.DataComment.CommentList commentData =
                        (ParkNoticeDetailModel.DataBean.DataComment.CommentList) adapter.getData().get(position);
                identity_id = commentData.getUser().getIdentity_id();
                identity_type = commentData.getUser().getIdentity_type();
                pid = commentData.getId();
                mAdapter.setChildsReply(false);
            }
        });

        // A long press selects a top-level comment for deletion: it stores the comment's id,
        // switches the dialog to use comment_id, and opens the confirm dialog.
        mAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                ParkNoticeDetailModel.DataBean.DataComment.CommentList commentData =
                        (ParkNoticeDetailModel.DataBean.DataComment.CommentList) adapter.getData().get(position);
                comment_id =commentData.getId();
                isDeleteChildComment = false;
                dialog.show();
                return false;
            }
        });
    }

    /**
     * Two-button delete confirmation. The first listener only cancels, and the second sends
     * DeleteNoticeComment.
     */
    private void initDialog(){
        dialog = new NormalDialog(this);
        dialog.content("是否要删除评论")
                .style(NormalDialog.STYLE_TWO)
                .title("删除评论")
        .titleTextSize(23);

        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        isDeleteChildComment = true;
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Example: after a long press on top-level comment "42", the flag is
                        // false, so "42" is deleted. When the adapter opened the dialog, the flag
                        // is still true and the adapter's getComment_id supplies the id.
                        if (isDeleteChildComment){
                            comment_id = mAdapter.getComment_id();
                        }
                        mPresenter.DeleteNoticeComment(comment_id);
                        // Resets to the child-comment default after each delete, as cancel does.
                        isDeleteChildComment = true;
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Gaining focus swaps the like button, share button and like count for the send button. Losing
     * focus swaps them back.
     */
    private void EditTextLinster(){
        mReplaceEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    mPraiseBtn.setVisibility(View.GONE);
                    mShareBtn.setVisibility(View.GONE);
                    mBottomPraiseNum.setVisibility(View.GONE);
                    mAddCommentBtn.setVisibility(View.VISIBLE);
                }else {
                    // Losing focus resets the reply target to the notice author, with an empty pid
                    // for a top-level comment. Before the detail has loaded there is no author yet.
                    mPraiseBtn.setVisibility(View.VISIBLE);
                    // The "ltwx" build keeps the share button hidden, as initUI set it.
                    mShareBtn.setVisibility(Contacts.appName.equals("ltwx") ? View.GONE : View.VISIBLE);
                    mBottomPraiseNum.setVisibility(View.VISIBLE);
                    mAddCommentBtn.setVisibility(View.GONE);
                    mAdapter.setChildsReply(false);
                    if (noticeData != null){
                        identity_id = noticeData.getInfo().getUser().getIdentity_id();
                        identity_type = noticeData.getInfo().getUser().getIdentity_type();
                    }
                    pid = "";
                }
            }
        });
    }


    /**
     * An empty input only shows a toast and sends nothing.
     */
    private void addComment(){
        String commentStr = mReplaceEt.getText().toString();
        if (commentStr.equals("")){
            Toast.makeText(mContext,"请输入评论内容",Toast.LENGTH_SHORT).show();
            return;
        }
        // In child-reply mode the adapter holds the target for a reply to a nested comment, so its
        // identity and pid replace the ones held here.
        if (mAdapter.getChildsReply()){
            identity_id = mAdapter.getIdentity_id();
            identity_type = mAdapter.getIdentity_type();
            pid = mAdapter.getPid();
        }
        mPresenter.addNoticeComment(notice_id,commentStr,identity_id,identity_type,pid);
        // Clearing the text comes before clearing focus. Losing focus then fires the focus
        // listener, which resets the reply target to the author with an empty pid, ready for the
        // next comment.
        mReplaceEt.setText("");
        mReplaceEt.clearFocus();
        Utils.closeInputPad(this);
    }

    /**
     * Menu taps open the bottom dialog; the other cases map one button to one presenter call or
     * action.
     */
    @OnClick({R.id.main_view, R.id.left_botton, R.id.praise_btn, R.id.add_comment_btn, R.id.replace_et, R.id.share_btn, R.id.confrim_tv, R.id.more_btn})
    void click(View v){
        switch (v.getId()){
            case R.id.praise_btn:
                //先判断是否点赞,再执行点赞/取消点赞
                String isPraise = "1";
                // Only "false" sends "1", a request to like. Any other flag value, such as "true",
                // sends "0", which unlikes. The result comes back as a NoticePraiseModel.
                if (flag.equals("false")){
                    isPraise = "1";
                }else {
                    isPraise = "0";
                }
                mPresenter.NoticePraise(notice_id,isPraise);
                break;
            case R.id.share_btn:
                //分享应用

                CommonShareUtil.showShare(mContext, shareUrl,mContext.getString(R.string.app_name)+"-"+"园区通知",mNoticeTitle.getText().toString());
                break;
            case R.id.left_botton:
                finish();
                break;
            case R.id.confrim_tv:
                // A successful confirmation comes back as an HttpSuccessModel, which hides this
                // button.
                mPresenter.NoticeConfirm(notice_id);
                break;
            case R.id.add_comment_btn:
                addComment();
                break;
            case R.id.more_btn:
                //菜单对话框
                show();
                break;
        }
    }



    /**
     * Each presenter call has its own result type: detail, like, comment, delete and confirm. Any
     * server error arrives as an HttpErrorModel and only shows its message.
     */
    @Override
    public void onLoadComplete(Object result) {
        //ErrorModel
        if (result instanceof HttpErrorModel){
            Toast.makeText(mContext, ((HttpErrorModel) result).getMsg(),Toast.LENGTH_SHORT).show();
        }else if (result instanceof ParkNoticeDetailModel){
            ParkNoticeDetailModel parkNoticeDetailModel = (ParkNoticeDetailModel) result;
            // Kept so that the focus listener can reset the reply target and show() can check
            // whether the notice belongs to the user.
            noticeData = parkNoticeDetailModel.getData();
            //顶部 通知详情
            mNoticeTitle.setText(parkNoticeDetailModel.getData().getInfo().getTitle());
            mNoticeAddUserTime.setText(parkNoticeDetailModel.getData().getInfo().getUser().getName()
                    +"  "+parkNoticeDetailModel.getData().getInfo().getGmt_create());
            String noticeContent = parkNoticeDetailModel.getData().getInfo().getContent();

            WebSettings webSettings = mWebView.getSettings();
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // JavaScript is enabled so the javascript: URL run in onPageFinished can resize
            // images.
            webSettings.setJavaScriptEnabled(true);

            mWebView.setWebViewClient(new WebViewClient(){
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Once the page has loaded, each img is limited to the view's width with its
                    // height scaled to match, so large pictures don't overflow the single column.
                    mWebView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName('img'); " +
                            "for(var i=0;i<objs.length;i++)  " +
                            "{var img = objs[i];" +
                            "       img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                            "}" +
                            "})()");
                }
            });
            // The body is an HTML string from the server, loaded with no base URL.
            mWebView.loadDataWithBaseURL(null,noticeContent,"text/html", "utf-8", null);
            mPraiseNum.setText(parkNoticeDetailModel.getData().getPraise().getSum());

            mCommentSum.setText(parkNoticeDetailModel.getData().getComment().getSum());

            praiseLists = parkNoticeDetailModel.getData().getPraise().getList();
            commentLists = parkNoticeDetailModel.getData().getComment().getList();
            shareUrl = parkNoticeDetailModel.getData().getInfo().getShareUrl();
            Glide.with(mContext).load(parkNoticeDetailModel.getData().getInfo().getTitle_bg()).into(mTitleBg);

            // When the notice needs confirmation and the user has not confirmed it, the confirm
            // button takes the place of the comment input bar until an HttpSuccessModel arrives.
            if (parkNoticeDetailModel.getData().getInfo().getIf_confirm().equals("1")
            &&parkNoticeDetailModel.getData().getInfo().getConfirm_flag().equals("0")){
                //显示确认
                mConfirmTv.setVisibility(View.VISIBLE);
                mReplaceRl.setVisibility(View.GONE);
            }else {
                //隐藏确认
                mConfirmTv.setVisibility(View.GONE);
                mReplaceRl.setVisibility(View.VISIBLE);
            }

            if (parkNoticeDetailModel.getData().getInfo().getConfirm_flag().equals("1")){
                mConfirmLogo.setVisibility(View.VISIBLE);
            }

            // Rows are appended after the header, which stays at position 0.
            for (int i = 0; i< commentLists.size();i++){
                mAdapter.addData(commentLists.get(i));
            }
            //更新点赞状态
            flag =  parkNoticeDetailModel.getData().getPraise().getFlag();
            // Only the liked state changes the image here; otherwise the button keeps the
            // background from its layout.
            if (flag.equals("true")){
                mPraiseBtn.setBackgroundResource(R.mipmap.lbwx_like_on);
            }
            mBottomPraiseNum.setText(parkNoticeDetailModel.getData().getPraise().getSum());

            //添加点赞列表
            if(praiseLists.size()>0){
                mPraiseLv.setVisibility(View.VISIBLE);
                for (int i = 0; i< praiseLists.size();i++){
                    mNoticePraiseAdapter.addData(praiseLists.get(i));
                }
            }else {
                mPraiseLv.setVisibility(View.GONE);
            }
            // Sets the default reply target to the notice author, as the focus listener does.
            identity_id = parkNoticeDetailModel.getData().getInfo().getUser().getIdentity_id();
            identity_type = parkNoticeDetailModel.getData().getInfo().getUser().getIdentity_type();
        }else if (result instanceof NoticePraiseModel){
            NoticePraiseModel noticePraiseModel = (NoticePraiseModel) result;
            flag = noticePraiseModel.getData().getFlag();
            if (flag.equals("true")){
                mPraiseBtn.setBackgroundResource(R.mipmap.lbwx_like_on);
                Toast.makeText(mContext,"点赞成功",Toast.LENGTH_SHORT).show();
            }else {
                mPraiseBtn.setBackgroundResource(R.mipmap.lbwx_like_un_btn);
                Toast.makeText(mContext,"取消成功",Toast.LENGTH_SHORT).show();
            }
            //更新点赞数 更新点赞列表
            mPraiseNum.setText(noticePraiseModel.getData().getSum());
            mBottomPraiseNum.setText(noticePraiseModel.getData().getSum());
            //更新点赞列表
            praiseLists.clear();
            mNoticePraiseAdapter.replaceData(praiseLists);
            praiseLists = noticePraiseModel.getData().getList();
            if(praiseLists.size()>0){
                mPraiseLv.setVisibility(View.VISIBLE);
                for (int i = 0; i< praiseLists.size();i++){
                    mNoticePraiseAdapter.addData(praiseLists.get(i));
                }
            }else {
                mPraiseLv.setVisibility(View.GONE);
            }
        }else if (result instanceof NoticeCommentModel){
            NoticeCommentModel noticeCommentModel = (NoticeCommentModel) result;
            Toast.makeText(mContext,noticeCommentModel.getMsg(),Toast.LENGTH_SHORT).show();
            mCommentSum.setText(noticeCommentModel.getData().getSum());
            // The same refresh as the like strip: empty the adapter, then add every comment from
            // the new result.
            commentLists.clear();
            mAdapter.replaceData(commentLists);
            commentLists = noticeCommentModel.getData().getList();
            for (int i = 0; i< commentLists.size();i++){
                mAdapter.addData(commentLists.get(i));
            }
            //滚动到最下面
            mRecyclerView.scrollToPosition(commentLists.size());

        }else if (result instanceof NoticeDeleteModel){
            // A delete result shows the server message and closes the screen.
            Toast.makeText(mContext, ((NoticeDeleteModel) result).getMsg(), Toast.LENGTH_SHORT).show();
            finish();
        }else if (result instanceof HttpSuccessModel){
            // Treated as a successful confirmation: the input bar comes back and the confirmed
            // logo is shown.
            mConfirmTv.setVisibility(View.GONE);
            mReplaceRl.setVisibility(View.VISIBLE);
            mConfirmLogo.setVisibility(View.VISIBLE);
        }


    }

    //隐藏键盘,调用此函数
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked. The event is always passed on to super, so hiding the
        // keyboard never swallows the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN){
            // A tap on the send button beside the input is not outside: it must still send.
            if (isShouldHideInput(getCurrentFocus(), ev) && isShouldHideInput(mAddCommentBtn, ev)){
                mReplaceEt.clearFocus();
                Utils.closeInputPad(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    /**
     * Returns true only when v is an EditText or Button and the touch falls outside its window
     * rectangle; a null or other view gives false. Example: an input at left 0, top 1800, 1080
     * wide and 120 high gives false for y = 1850 and true for y = 1000. A touch exactly on an edge
     * counts as outside.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && ((v instanceof EditText)
                || (v instanceof Button))) {
            int[] leftTop = { 0, 0 };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Lets the presenter close its network work before the activity is torn down.
        mPresenter.closeHttp();
        super.onDestroy();
    }

    /**
     * A bottom sheet as wide as the screen. The delete option appears only when the loaded notice
     * has is_self == 1, so noticeData must be set before the menu opens.
     */
    private void show(){
        bottomDialog = new Dialog(mContext,R.style.BottomDialog);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.bottom_dialog_circle,null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);

        deleteBtn = contentView.findViewById(R.id.delete_btn);
        cancelBtn = contentView.findViewById(R.id.cancel_btn);

        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        if (noticeData.getInfo().getIs_self()==1){
            deleteBtn.setVisibility(View.VISIBLE);
        }else {
            deleteBtn.setVisibility(View.GONE);
        }
        bottomDialog.show();
        dialogOnClick();
    }

    /**
     * Wires the delete and cancel buttons of the sheet just built. Delete asks the presenter to
     * remove the whole notice, and both buttons close the sheet.
     */
    private void dialogOnClick(){
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.NoticeDelete(notice_id);
                bottomDialog.cancel();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.cancel();
            }
        });
    }

}
