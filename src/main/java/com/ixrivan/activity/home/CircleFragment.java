/*
 * Shows the campus circle feed. A header holds today's date, a publish button and a grid of
 * labels, and posts follow below it, ten per page from CirclePresenter. Loading is chained:
 * initApi asks for labels, and the label reply fills the grid and asks for the first page. Every
 * reply for lists, likes, deletes and labels reaches onLoadComplete, where model type, page and
 * listRequest decide what changes. Pull-down reloads page one, reaching the end asks for the next
 * page, and a publish flag in the cache triggers a reload on resume.
 */
package com.ixrivan.activity.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.ixrivan.R;
import com.ixrivan.activity.DWebViewActivity;
import com.ixrivan.activity.circle.CircleDetailActivity;
import com.ixrivan.activity.circle.CircleLabelAdapter;
import com.ixrivan.activity.circle.CircleLabelListActivity;
import com.ixrivan.activity.circle.PublishActivity;
import com.ixrivan.common.CacheUtils;
import com.ixrivan.common.CommonShareUtil;
import com.ixrivan.common.StaticDataUtils;
import com.ixrivan.common.Utils;
import com.ixrivan.model.CircleListModel;
import com.ixrivan.model.CirclePraiseModel;
import com.ixrivan.model.HttpErrorModel;
import com.ixrivan.model.HttpSuccessModel;
import com.ixrivan.model.LabelListModel;
import com.ixrivan.presenter.CirclePresenter;
import com.ixrivan.presenter.ILoadPVListener;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.List;

/**
 * @class describe 校园圈子
 */
public class CircleFragment extends Fragment implements ILoadPVListener, CircleLabelAdapter.OperCallBack {
    private View mView;
    /**
     * Set in onAttach. The cast there fails if the host is not a HomeActivity.
     */
    private HomeActivity mActivity;
    private CircleListAdapter mAdapter;
    private CirclePresenter mPresenter;
    /**
     * Passed to the adapter at construction. After each list reply it is reassigned to the page
     * just received, so later size checks see only that page.
     */
    private List<CircleListModel.DataBean> CircleListdatas = new ArrayList<>();//数据源
    private ZLoadingDialog dialog;//加载动画
    /**
     * Page of the last list request, starting at 1. Load-more raises it and pull-down sets it back
     * to 1.
     */
    private int page = 1;

    @BindView(R.id.left_botton)
    LinearLayout mLeftButton;
    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private GridView mLabelGridView;
    private CircleLabelAdapter mCircleLabelAdapter;
    private List<LabelListModel.DataBean> labelListDatas = new ArrayList<>();
    private String select_id = "";
    private String praise_id = "";
    Dialog bottomDialog;
    private TextView deleteBtn;
    private TextView cancelBtn;
    /**
     * Index into mAdapter.getData() of the post whose like is pending. The CirclePraiseModel reply
     * updates that row.
     */
    private int praisePostion;
    /**
     * Row to remove when the delete reply arrives as an HttpSuccessModel. select_id holds the id
     * sent for that delete.
     */
    private int deletePosition;
    /**
     * False while the reply awaited is for a like or a delete, whose error leaves the list as it
     * is.
     */
    private boolean listRequest = true;

    @Override
    public void onAttach(Activity activity) {
        this.mActivity = (HomeActivity) activity;

        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_circle, container, false);
        // Binding must come before initUI, which uses the bound views. initApi comes after initUI
        // because it uses the adapter created there.
        ButterKnife.bind(this, mView);
        initUI();
        initApi();

        return mView;
    }

    private void initUI() {
        mLeftButton.setVisibility(View.GONE);
        mCenterText.setText("校园圈子");
        dialog = new ZLoadingDialog(mActivity);
        dialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)
                .setLoadingColor(Color.BLACK)
                .setCancelable(false)
                .setHintText("Loading...");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new CircleListAdapter(R.layout.circle_list_item, CircleListdatas
        );
        RecyclerView.ItemAnimator animator = mRecyclerView.getItemAnimator();
        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        mAdapter.setmActivity(mActivity);
        mRecyclerView.setAdapter(mAdapter);

        initHeaderView();
        pullAndDown();
        listItemClick();


    }

    private void initApi() {
        // Only the labels are requested here. The first list page is requested after the label
        // response arrives. Load-more is turned on again, since a reload after a publish may
        // follow a short page that switched it off.
        page = 1;
        listRequest = true;
        mAdapter.setEnableLoadMore(true);
        mPresenter = new CirclePresenter(this);
        mPresenter.getSysLabelList();
    }

    @Override
    public void onResume() {
        // Appending "" turns a missing cache entry into "null", so only a stored "true" counts.
        // The flag is set back to "false" first, so each publish triggers one reload.
        String isPubilish = CacheUtils.getInstance().loadCache(StaticDataUtils.isPublishCircle) + "";
        if (isPubilish.equals("true")) {//发布校园圈子成功,这里刷新列表数据
            CacheUtils.getInstance().saveCache(StaticDataUtils.isPublishCircle, "false");
            initApi();
        }
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Any exception from the status bar calls, for example while mActivity is still unset, is
        // printed and the status bar is left as it is.
        if (isVisibleToUser) {
            try {
                StatusBarUtil.setColor(mActivity, Color.parseColor("#FFFFFF"), 0);
                Utils.setAndroidNativeLightStatusBar(mActivity,true);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    private void getGroupList() {
        listRequest = true;
        mPresenter.getGroupList(page,"");
    }

    private void initHeaderView() {
        // A new header is built on every call, and mLabelGridView and mCircleLabelAdapter then
        // point at the grid inside it. Old headers are removed before each rebuild.
        View headerView = getLayoutInflater().inflate(R.layout.circle_header_view, null, false);
        TextView nowTimeTV = headerView.findViewById(R.id.now_time);
        nowTimeTV.setText(Utils.StringData());//获取当前系统时间

        Button toPublishBtn = headerView.findViewById(R.id.to_publish_btn);//发布校园圈子
        mLabelGridView = headerView.findViewById(R.id.label_grid_view);//标签列表

        mCircleLabelAdapter = new CircleLabelAdapter(mActivity, labelListDatas, this);
        mLabelGridView.setAdapter(mCircleLabelAdapter);

        toPublishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, PublishActivity.class);
                startActivity(intent);
            }
        });

        if (labelListDatas.size() > 0) {
            mCircleLabelAdapter = new CircleLabelAdapter(mActivity, labelListDatas, this);
            mLabelGridView.setAdapter(mCircleLabelAdapter);
        }

        mAdapter.addHeaderView(headerView);
    }

    /**
     * Used when page one fails. The label header comes back first, and the no-data view is added
     * under it as a second header.
     */
    private void initEmptyView() {
        initHeaderView();
        mLabelGridView.setAdapter(mCircleLabelAdapter);
        View noDataView = getLayoutInflater().inflate(R.layout.no_data_view, null, false);
        mAdapter.addHeaderView(noDataView);
    }

    private void listItemClick() {
        //列表子项点击事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CircleListModel.DataBean dataBean = (CircleListModel.DataBean) adapter.getData().get(position);
                Intent intent = null;
                switch (view.getId()) {
                    case R.id.more_btn://更多按钮，弹出删除对话框
                        select_id = dataBean.getId();
                        deletePosition = position;
                        show();
                        break;
                    case R.id.like_lv://点赞
                        // The flag is the opposite of the current state: "0" when the post is
                        // already liked, "1" when it is not.
                        String flag = dataBean.getPraise().getFlag() ? "0" : "1";
                        praisePostion = position;
                        listRequest = false;
                        mPresenter.GroupPraise(flag, dataBean.getId());
                        break;
                    case R.id.share_lv://分享

                        CommonShareUtil.showShare(mActivity, dataBean.getShareUrl(), mActivity.getString(R.string.app_name) + "-校园圈", dataBean.getContent());
                        break;
                    case R.id.comment_lv://评论
                        intent = new Intent(mActivity, CircleDetailActivity.class);
                        intent.putExtra("group_id", dataBean.getId());
                        intent.putExtra("is_comment", "true");
                        startActivity(intent);
                        break;
                    // Plays the first entry of the post's resource list.
                    case R.id.vedio_view://视频
                        //查看视频详情
                        Utils.playVideo(mActivity, dataBean.getRes().get(0).getRes());


                        break;
                }

            }
        });

        //列表item 点击事件
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CircleListModel.DataBean dataBean = (CircleListModel.DataBean) adapter.getData().get(position);
                // A post with a nonzero is_sync opens its sync target instead of the detail
                // screen. When is_app_h5 is 1 that target is an in-app web page, otherwise it is
                // CommonShareUtil.toXCX with the module.
                if(dataBean.getIs_sync()!=0){
                    if(dataBean.getSync_info().getIs_app_h5()==1){//手机app端内嵌h5
                        Intent intent = new Intent(mActivity, DWebViewActivity.class);
                        intent.putExtra("title", dataBean.getSync_info().getTitle());
                        intent.putExtra("url", dataBean.getSync_info().getApp_h5_url());
                        startActivity(intent);

                    }else{//跳转到小程序
                        CommonShareUtil.toXCX(mActivity, dataBean.getSync_info().getModule());
                    }

                }else{
                    // The detail screen gets is_comment "false" from a row tap and "true" from the
                    // comment button.
                    Intent intent = new Intent(mActivity, CircleDetailActivity.class);
                    intent.putExtra("group_id", dataBean.getId());
                    intent.putExtra("is_comment", "false");
                    startActivity(intent);
                }
            }
        });


    }

    private void pullAndDown() {
        //下拉刷新列表
        mAdapter.setUpFetchEnable(true);
        // Does nothing on page 1. After at least one load-more it resets to page 1, turns
        // load-more back on and shows the dialog, which onLoadComplete then closes.
        mAdapter.setUpFetchListener(new BaseQuickAdapter.UpFetchListener() {
            @Override
            public void onUpFetch() {
                if (page > 1) {
                    page = 1;
                    getGroupList();
                    try {//重新开启上拉加载更多
                        mAdapter.setEnableLoadMore(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialog.show();
                }
            }
        });
        //上拉加载更多
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A zero delay still runs the check on a later pass of the main loop, outside the
                // adapter's callback.
                mRecyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Only a full last page leads to a request for the next page. Example:
                        // pages of 10 and then 7 items produce requests for pages 1 and 2, and the
                        // page of 7 also switches load-more off in onLoadComplete.
                        if (CircleListdatas.size() == 10) {
                            page = page + 1;
                            getGroupList();

                        }
                    }
                }, 0);
            }
        }, mRecyclerView);
    }


    //底部弹出对话框
    private void show() {
        // A fresh dialog is built on each tap, sized to the screen width and placed at the bottom.
        // dialogOnClick must run afterwards, because it wires the buttons found here.
        bottomDialog = new Dialog(mActivity, R.style.BottomDialog);
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.bottom_dialog_circle, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        //获得控件
        deleteBtn = (TextView) contentView.findViewById(R.id.delete_btn);
        cancelBtn = (TextView) contentView.findViewById(R.id.cancel_btn);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        dialogOnClick();
    }

    /**
     * Delete closes the dialog at once. The row is removed only later, when the success reply
     * arrives.
     */
    private void dialogOnClick() {
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除
                listRequest = false;
                mPresenter.DeleteGroup(select_id);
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


    @Override
    public void onLoadComplete(Object o) {
        // The loading dialog is closed for every reply, whatever its type.
        dialog.cancel();
        // listRequest stays false after a like or delete until the next getGroupList, so an error
        // in that window only shows a toast.
        if (o instanceof HttpErrorModel && !listRequest) {
            Toast.makeText(mActivity, ((HttpErrorModel) o).getMsg(), Toast.LENGTH_SHORT).show();
        } else if (o instanceof HttpErrorModel) {
            // Code "404" on a list request means no more data: rows already shown stay and
            // load-more stops. Other errors on page 1 replace the list with the empty view, and on
            // later pages they only stop load-more.
            if (((HttpErrorModel) o).getCode().equals("404")) {
                mAdapter.loadMoreEnd();
                mAdapter.setEnableLoadMore(false);
            } else {
                if (page == 1) {
                    CircleListdatas.clear();
                    mAdapter.replaceData(CircleListdatas);
                    mAdapter.removeAllHeaderView(); //清空头视图
                    initEmptyView();//显示没有数据视图
                }
                mAdapter.loadMoreEnd();
                mAdapter.setEnableLoadMore(false);
            }
        } else if (o instanceof CircleListModel) {
            // On page 1 the list is emptied and the headers rebuilt before the new rows are
            // appended one by one.
            if (page == 1) {
                CircleListdatas.clear();
                mAdapter.replaceData(CircleListdatas);
                // The label header alone comes back, without the no-data view an error added.
                mAdapter.removeAllHeaderView();
                initHeaderView();
            }
            CircleListdatas = ((CircleListModel) o).getData();

            for (int i = 0; i < CircleListdatas.size(); i++) {
                mAdapter.addData(CircleListdatas.get(i));
            }
            // A page with fewer than 10 rows is treated as the last, so load-more is switched off.
            // A full page leaves it on.
            if (CircleListdatas.size() < 10) {
                mAdapter.loadMoreEnd();
                mAdapter.setEnableLoadMore(false);
            }
            mAdapter.loadMoreComplete();//完成查询监听

        } else if (o instanceof CirclePraiseModel) {
            // The reply's praise data replaces that of the row at praisePostion, and setData
            // redraws that row.
            CircleListModel.DataBean dataBean = mAdapter.getData().get(praisePostion);
            dataBean.setPraise(((CirclePraiseModel) o).getData());
            mAdapter.setData(praisePostion, dataBean);
        } else if (o instanceof LabelListModel) {
            // Fills the grid of the current header and then requests the list. If the label
            // request fails instead, listRequest is still true from initApi, so that error is
            // handled as a list error and no list request follows.
            labelListDatas = ((LabelListModel) o).getData();
            mCircleLabelAdapter = new CircleLabelAdapter(mActivity, labelListDatas, this);
            mLabelGridView.setAdapter(mCircleLabelAdapter);
            getGroupList();
        } else if (o instanceof HttpSuccessModel) {
            Toast.makeText(mActivity, ((HttpSuccessModel) o).getMsg(), Toast.LENGTH_SHORT).show();
            mAdapter.remove(deletePosition);
        }
    }

    @Override
    public void onClick(String id, String name) {
        Intent intent = new Intent(mActivity, CircleLabelListActivity.class);
        intent.putExtra("label_id", id);
        intent.putExtra("name", name);
        startActivity(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPresenter is created only in initApi, so it is null if the view was never created. The
        // try keeps that case from breaking the destroy.
        try {
            mPresenter.closeHttp();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
