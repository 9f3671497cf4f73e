/*
 * Paged list of the users who praised a notice, keyed by the "id" extra of the launching intent.
 * onCreate first binds the views and sets up the adapter and pull gestures, then builds the
 * presenter and asks for page 1. Pull-to-refresh resets to page 1, and load-more asks for the next
 * page. onLoadComplete either rolls back the page on error or appends the received rows, emptying
 * the list first when the answer is for page 1.
 */
package com.ixrivan.activity.notice;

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
import com.ixrivan.model.HttpErrorModel;
import com.ixrivan.model.NoticePriseListModel;
import com.ixrivan.presenter.ILoadPVListener;
import com.ixrivan.presenter.NoticePresenter;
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

public class NoticePraiseListActivity extends AppCompatActivity implements ILoadPVListener {
    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    private NoticePraiseAdapter mAdapter;

    private List<NoticePriseListModel.DataBean> datas = new ArrayList<>();
    private String id = "";
    /**
     * One-based page number, shared by refresh, load-more and the result handler.
     */
    private int page = 1;
    private NoticePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_praise_list);
        initUI();
        // initUI must run first, because onLoadComplete uses refreshLayout and mAdapter, which
        // exist only after it.
        initApi();
    }

    private void initUI() {
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"),0);
        Utils.setAndroidNativeLightStatusBar(this, true);
        mCenterText.setText("园区通知");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new NoticePraiseAdapter(R.layout.notice_praise_item, datas);
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);
        pullAndDown();

    }

    private void initApi() {
        id = getIntent().getStringExtra("id");
        mPresenter = new NoticePresenter(this);
        getList();
    }

    private void getList(){
        // The page is sent as a decimal string, for example "2" for the second page.
        mPresenter.NoticePraiseList(id, "" + page);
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
                // page is advanced before the request and rolled back if it fails, so the next
                // load-more asks for the same page again.
                page ++;
                getList();
            }
        });

        // These creators are static, so they set SmartRefreshLayout's default header and footer
        // for the whole app, not only for this screen.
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
        if(result instanceof HttpErrorModel){
            if(page > 1){
                // Page 1 is never rolled back, so after a failed refresh or first load, the next
                // try asks for page 1 again.
                page --;
            }
            // The same finish calls run on both error and success, whichever gesture started the
            // request. 1000 is the delay in milliseconds before each indicator closes.
            refreshLayout.finishLoadmore(1000);
            refreshLayout.finishRefresh(1000);
        }else if (result instanceof NoticePriseListModel){
            refreshLayout.finishLoadmore(1000);
            refreshLayout.finishRefresh(1000);
            // On page 1 the shown rows are dropped first, so a refresh replaces the list. Later
            // pages append; for example, page 2 with 10 rows added to 10 shown gives 20.
            if(page == 1){
                datas.clear();
                mAdapter.replaceData(datas);
            }
            // datas now points at the received list, and each item is added to the adapter in
            // order. An empty page adds nothing, and page keeps its incremented value.
            datas = ((NoticePriseListModel) result).getData();
            for(int i=0;i<datas.size();i++){
                mAdapter.addData(datas.get(i));
            }
        }
    }
}
