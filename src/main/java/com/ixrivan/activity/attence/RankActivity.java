/*
 * Lists the activity ranking for the first to last day of the current month in the category given
 * by the "categ" extra. initUI computes the date range and sets up the list and pull gestures.
 * initApi then creates the presenter and requests page 1. Refresh resets the shared page counter
 * to 1 and load-more raises it. Both ask the presenter again, and it answers through
 * onLoadComplete, which clears the rows on page 1 and appends otherwise. initUI has to run first,
 * because that callback uses the adapter and refresh layout.
 */
package com.ixrivan.activity.attence;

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
import com.ixrivan.model.RankListModel;
import com.ixrivan.presenter.AttencePresenter;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 活跃度排行 of the current month for the "categ" extra, paged (1-based), pull to refresh, load more.
 */
public class RankActivity extends AppCompatActivity implements ILoadPVListener {
    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.rank_date_tv)
    TextView mRankDateTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    private RankAdapter mAdapter;
    /**
     * The adapter is built on this same list, so the list and the rows stay together.
     */
    private List<RankListModel.DataBean> datas = new ArrayList<>();
    private AttencePresenter mPresenter;
    private String categ = "";
    private String startDate = "";
    private String endDate = "";
    /**
     * The 1-based page sent with each request. onLoadComplete reads it to choose between replacing
     * the rows and appending to them.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);
        initUI();
        initApi();
    }

    private void initUI() {
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);
        mCenterText.setText("活跃度排行");
        // 本月: first to last day of the current month
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        // The start uses day 1. The end uses the month's actual maximum, so a 30-day month runs
        // from day 01 to day 30 and a 31-day month to day 31.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        startDate = format.format(calendar.getTime());
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        endDate = format.format(calendar.getTime());
        mRankDateTv.setText(startDate + " 至 " + endDate);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // rank_item is the row layout, filled by RankAdapter.convert.
        mAdapter = new RankAdapter(R.layout.rank_item, datas);
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);
        pullAndDown();
    }

    private void initApi() {
        // Read after initUI so the presenter's first answer finds the adapter ready.
        categ = getIntent().getStringExtra("categ");
        mPresenter = new AttencePresenter(this);
        getList();
    }

    private void getList() {
        mPresenter.getRankList(startDate, endDate, categ, page);
    }

    private void pullAndDown() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again at page 1, and onLoadComplete then drops the old rows.
                page = 1;
                getList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is raised before the request, so the new page number is what gets sent.
                page++;
                getList();
            }
        });
        // These are process-wide defaults set on SmartRefreshLayout itself. They give the classic
        // header and footer to layouts that use the defaults.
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
        // Both indicators are stopped after a 1000 ms delay on every result, whichever gesture
        // started the load.
        refreshLayout.finishLoadmore(1000);
        refreshLayout.finishRefresh(1000);
        // A result of any other type only stops the indicators and leaves the rows as they were.
        if (result instanceof RankListModel) {
            if (page == 1) {
                // On page 1 the shared list is emptied and handed back to the adapter, so the new
                // rows do not follow old ones.
                datas.clear();
                mAdapter.replaceData(datas);
            }
            List<RankListModel.DataBean> list = ((RankListModel) result).getData();
            for (int i = 0; i < list.size(); i++) {
                // Entries are appended one by one after the existing rows, so page 2 follows page
                // 1, with places continuing from where page 1 ended.
                mAdapter.addData(list.get(i));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter's HTTP work is closed before the activity is torn down.
        mPresenter.closeHttp();
        super.onDestroy();
    }
}
