/*
 * Lists the circle posts tagged with one label, under a header showing the label name and post
 * count. onCreate binds the views and asks the presenter for the label info; when that reply
 * reaches onLoadComplete, the title and header are filled and the first page of posts is
 * requested. Every presenter reply comes back through onLoadComplete and is told apart by its
 * model type. The positions saved on like and delete taps tell it which row to update or remove.
 * Pull-to-refresh reloads page 1, and load-more asks for the next page.
 */
package com.ixrivan.activity.circle;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.ixrivan.R;
import com.ixrivan.activity.DWebViewActivity;
import com.ixrivan.activity.home.CircleListAdapter;
import com.ixrivan.common.CommonShareUtil;
import com.ixrivan.common.Utils;
import com.ixrivan.model.CircleListModel;
import com.ixrivan.model.CirclePraiseModel;
import com.ixrivan.model.HttpErrorModel;
import com.ixrivan.model.HttpSuccessModel;
import com.ixrivan.model.LabelInfoModel;
import com.ixrivan.presenter.CirclePresenter;
import com.ixrivan.presenter.ILoadPVListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Posts of one label ("label_id"); the title comes from the label info.
 * The label info is requested first and the first page follows its reply, because the presenter
 * can only tell one pending request at a time apart.
 */
public class CircleLabelListActivity extends AppCompatActivity implements ILoadPVListener {
    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    private Context mContext = this;
    private CirclePresenter mPresenter;
    private CircleListAdapter mAdapter;
    /**
     * Starts as the list handed to the adapter; after each reply it refers to that reply's page
     * instead, and the rows are copied into the adapter one by one.
     */
    private List<CircleListModel.DataBean> datas = new ArrayList<>();
    /**
     * 1-based page number: refresh resets it to 1, and load-more increments it before the request.
     */
    private int page = 1;
    /**
     * Read from the "label_id" extra in initApi and sent with both the label info request and
     * every page request.
     */
    private String labelId = "";
    private TextView mLabelName;
    private TextView mLabelNum;
    /**
     * Id of the post whose more button was tapped last; the dialog's delete button sends it.
     */
    private String select_id = "";
    /**
     * Adapter data position of the last like tap; the praise reply is written back to the row at
     * this index.
     */
    private int praisePostion;
    /**
     * Position of the row to remove once a delete reply arrives.
     */
    private int deletePosition;
    /**
     * Rebuilt by show() on every more-button tap.
     */
    Dialog bottomDialog;
    private TextView deleteBtn;
    private TextView cancelBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_label_list);
        // Views must be bound before initApi, which writes into mCenterText on its second line.
        initUI();
        initApi();
    }

    private void initUI() {
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new CircleListAdapter(R.layout.circle_list_item, datas);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mAdapter.setmActivity(this);
        mRecyclerView.setAdapter(mAdapter);

        // The header's name and count views are kept in fields so onLoadComplete can fill them
        // when the label info arrives.
        View headerView = getLayoutInflater().inflate(R.layout.circle_label_header, null, false);
        mLabelName = headerView.findViewById(R.id.label_name);
        mLabelNum = headerView.findViewById(R.id.label_num);
        mAdapter.addHeaderView(headerView);

        listItemClick();
        pullAndDown();
    }

    private void initApi() {
        // A missing extra leaves labelId null, and it goes to the presenter as is.
        labelId = getIntent().getStringExtra("label_id");
        // "name" comes from a label cell; from a label in a post only the id comes, and labelInfo gives the name.
        mCenterText.setText(getIntent().getStringExtra("name"));
        mPresenter = new CirclePresenter(this);
        // The post list is not requested here, so if this request fails the list stays empty until
        // the user pulls to refresh.
        mPresenter.labelInfo(labelId);
    }

    private void getGroupList() {
        // Uses whatever page holds at call time, so callers must set page first.
        mPresenter.getGroupList(page, labelId);
    }

    private void listItemClick() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CircleListModel.DataBean dataBean = (CircleListModel.DataBean) adapter.getData().get(position);
                Intent intent = null;
                // Each case is keyed by the id of the child view tapped inside the row; ids with
                // no case are ignored.
                switch (view.getId()) {
                    case R.id.more_btn://更多按钮，弹出删除对话框
                        // Remembered both for the dialog's delete button and for removing the row
                        // after the delete reply.
                        select_id = dataBean.getId();
                        deletePosition = position;
                        show();
                        break;
                    case R.id.like_lv://点赞
                        // Sends the opposite of the current like state: "0" when the post is
                        // already liked, "1" when it is not.
                        String flag = dataBean.getPraise().getFlag() ? "0" : "1";
                        praisePostion = position;
                        mPresenter.GroupPraise(flag, dataBean.getId());
                        break;
                    case R.id.share_lv://分享
                        // The share title is the app name followed by a fixed suffix, and the post
                        // text becomes the share body.
                        CommonShareUtil.showShare(mContext, dataBean.getShareUrl(), getString(R.string.app_name) + "-校园圈", dataBean.getContent());
                        break;
                    case R.id.comment_lv://评论
                        intent = new Intent(mContext, CircleDetailActivity.class);
                        intent.putExtra("group_id", dataBean.getId());
                        // The detail screen gets "is_comment" as the string "true" here and
                        // "false" from a plain row tap.
                        intent.putExtra("is_comment", "true");
                        startActivity(intent);
                        break;
                    case R.id.vedio_view://视频
                        // Plays only the first resource of the post; a post with an empty resource
                        // list throws here.
                        Utils.playVideo(CircleLabelListActivity.this, dataBean.getRes().get(0).getRes());
                        break;
                }
            }
        });

        // A tap on the row itself, rather than on one of the child views handled above, opens the
        // post.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CircleListModel.DataBean dataBean = (CircleListModel.DataBean) adapter.getData().get(position);
                // Any non-zero is_sync treats the post as a synced entry, opened from its sync
                // info instead of the detail screen.
                if (dataBean.getIs_sync() != 0) {
                    // Only is_app_h5 equal to 1 opens the web page; any other value goes to the
                    // mini program.
                    if (dataBean.getSync_info().getIs_app_h5() == 1) {//手机app端内嵌h5
                        Intent intent = new Intent(mContext, DWebViewActivity.class);
                        intent.putExtra("title", dataBean.getSync_info().getTitle());
                        intent.putExtra("url", dataBean.getSync_info().getApp_h5_url());
                        startActivity(intent);
                    } else {//跳转到小程序
                        CommonShareUtil.toXCX(CircleLabelListActivity.this, dataBean.getSync_info().getModule());
                    }
                } else {
                    Intent intent = new Intent(mContext, CircleDetailActivity.class);
                    intent.putExtra("group_id", dataBean.getId());
                    intent.putExtra("is_comment", "false");
                    startActivity(intent);
                }
            }
        });
    }

    private void pullAndDown() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, so the reply replaces the rows instead of appending
                // to them.
                page = 1;
                getGroupList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Incremented before the request; the error branch of onLoadComplete leaves it as
                // it is.
                page++;
                getGroupList();
            }
        });
        // These setters are static, so the header and footer choice is shared by every
        // SmartRefreshLayout in the process, not only this screen's.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        });
    }

    //底部弹出对话框
    private void show() {
        // A new dialog and content view are built on every call.
        bottomDialog = new Dialog(mContext, R.style.BottomDialog);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.bottom_dialog_circle, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Forces the sheet to the full screen width in pixels.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        deleteBtn = contentView.findViewById(R.id.delete_btn);
        cancelBtn = contentView.findViewById(R.id.cancel_btn);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The deletion result comes back through onLoadComplete as an HttpSuccessModel,
                // which then removes the row at deletePosition.
                mPresenter.DeleteGroup(select_id);
                // The dialog closes right after the request is sent; the row stays until the reply
                // arrives.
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

    @OnClick({R.id.left_botton})
    void click(View view) {
        // Only the back button is bound, so every click here finishes the activity.
        switch (view.getId()) {
            case R.id.left_botton:
                finish();
                break;
        }
    }

    @Override
    public void onLoadComplete(Object o) {
        // Any failure, whichever request caused it, only closes the refresh and load-more spinners
        // after a delay of 1000 ms.
        if (o instanceof HttpErrorModel) {
            refreshLayout.finishLoadmore(1000);
            refreshLayout.finishRefresh(1000);
        } else if (o instanceof LabelInfoModel) {
            LabelInfoModel.DataBean info = ((LabelInfoModel) o).getData();
            mCenterText.setText(info.getName());
            mLabelName.setText("#" + info.getName() + "#");
            mLabelNum.setText("共" + info.getNum() + "条动态");
            // Each label info reply triggers a page load with the current value of page, which is
            // 1 after onCreate.
            getGroupList();
        } else if (o instanceof CircleListModel) {
            refreshLayout.finishLoadmore(1000);
            refreshLayout.finishRefresh(1000);
            // On page 1 the old rows are dropped before the new ones are added; later pages are
            // appended.
            if (page == 1) {
                datas.clear();
                mAdapter.replaceData(datas);
            }
            datas = ((CircleListModel) o).getData();
            // Rows are added one at a time through addData; an empty page adds nothing but still
            // stops the spinners.
            for (int i = 0; i < datas.size(); i++) {
                mAdapter.addData(datas.get(i));
            }
        } else if (o instanceof CirclePraiseModel) {
            // Reads the row at praisePostion, set when like was tapped, and replaces only its
            // praise part with the server's new state.
            CircleListModel.DataBean dataBean = mAdapter.getData().get(praisePostion);
            dataBean.setPraise(((CirclePraiseModel) o).getData());
            // Writes the bean back so that row is redrawn; change animations were turned off in
            // initUI, so the row updates without a flash.
            mAdapter.setData(praisePostion, dataBean);
        } else if (o instanceof HttpSuccessModel) {
            Toast.makeText(mContext, ((HttpSuccessModel) o).getMsg(), Toast.LENGTH_SHORT).show();
            mAdapter.remove(deletePosition);
        }
    }

    @Override
    protected void onDestroy() {
        // Lets the presenter close its HTTP work before the activity is destroyed.
        mPresenter.closeHttp();
        super.onDestroy();
    }
}
