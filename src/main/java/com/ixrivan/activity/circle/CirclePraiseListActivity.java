/*
 * Shows the users who liked one post, page by page. onCreate binds the views and adapter, reads
 * the post id from the intent and requests page 1. Each reply arrives in onLoadComplete, which
 * closes the spinners and then either replaces the rows, for page 1, or appends them. The refresh
 * and load-more handlers change the shared page counter before calling getList.
 */
package com.ixrivan.activity.circle;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.ixrivan.R;
import com.ixrivan.common.Utils;
import com.ixrivan.model.CirclePriseListModel;
import com.ixrivan.model.HttpErrorModel;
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
 * Paged list of users who liked one circle post ("id" extra). Pull-to-refresh reloads from page 1,
 * and load-more requests the next page.
 */
public class CirclePraiseListActivity extends AppCompatActivity implements ILoadPVListener {
    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    private CirclePraiseAdapter mAdapter;

    /**
     * Starts as the list handed to the adapter; each reply rebinds it to that page's list, whose
     * rows are then copied into the adapter.
     */
    private List<CirclePriseListModel.DataBean> datas = new ArrayList<>();
    /**
     * From the "id" extra; it is null if the extra is missing and is passed to the presenter
     * unchanged.
     */
    private String id = "";
    /**
     * 1-based page number shared by both refresh handlers and read by onLoadComplete to choose
     * between replacing and appending.
     */
    private int page = 1;
    private CirclePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_praise_list);
        initUI();
        initApi();
    }

    private void initUI() {
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);
        // The title is fixed text, not taken from the intent.
        mCenterText.setText("点赞列表");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new CirclePraiseAdapter(R.layout.notice_praise_item, datas);
        // Rows animate in as they first appear.
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);
        pullAndDown();
    }

    private void initApi() {
        id = getIntent().getStringExtra("id");
        mPresenter = new CirclePresenter(this);
        // The first page is requested right away, since this screen waits on no other request.
        getList();
    }

    private void getList() {
        // The page goes as a string: with page 3 the call sends "3".
        mPresenter.GroupPraiseList(id, "" + page);
    }

    private void pullAndDown() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Increments before the request, for example from 2 to 3; an error reply steps it
                // back to 2.
                page++;
                getList();
            }
        });
        // Static setters, so this header and footer choice applies to every SmartRefreshLayout in
        // the process.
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

    @OnClick({R.id.left_botton})
    void click(View view) {
        switch (view.getId()) {
            case R.id.left_botton:
                finish();
                break;
        }
    }

    @Override
    public void onLoadComplete(Object result) {
        // An error carries no data, so only the page counter and the spinners change, and the rows
        // stay as they were.
        if (result instanceof HttpErrorModel) {
            // A failed load-more asks for the same page again next time.
            if (page > 1) {
                page--;
            }
            // The 1000 is a delay in milliseconds before each spinner closes.
            refreshLayout.finishLoadmore(1000);
            refreshLayout.finishRefresh(1000);
        } else if (result instanceof CirclePriseListModel) {
            refreshLayout.finishLoadmore(1000);
            refreshLayout.finishRefresh(1000);
            // Page 1 drops the current rows before adding, so a refresh shows only the new page.
            if (page == 1) {
                datas.clear();
                mAdapter.replaceData(datas);
            }
            datas = ((CirclePriseListModel) result).getData();
            // An empty page adds no rows, but the load-more footer still closes.
            for (int i = 0; i < datas.size(); i++) {
                mAdapter.addData(datas.get(i));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Lets the presenter close its HTTP work before the activity is destroyed.
        mPresenter.closeHttp();
        super.onDestroy();
    }
}
