/*
 * Shows follow-up statistics for one notice: how many recipients have confirmed it and read it,
 * and grouped lists of who has or hasn't. onCreate binds the views and builds the list with a
 * header that holds two progress rings and four tabs, then asks the presenter for the statistics.
 * The presenter answers through onLoadComplete. The statistics reply fills the rings and, after a
 * one-second pause, requests the list for the current type and state; the list reply then replaces
 * the adapter's rows. Tapping a header tab changes type and state, recolours the tabs and reloads,
 * and tapping a row expands its nested list.
 */
package com.ixrivan.activity.notice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.ixrivan.R;
import com.ixrivan.common.Utils;
import com.ixrivan.model.HttpErrorModel;
import com.ixrivan.model.NoticeChartsModel;
import com.ixrivan.model.NoticeReadModel;
import com.ixrivan.presenter.ILoadPVListener;
import com.ixrivan.presenter.NoticePresenter;
import com.ixrivan.widget.CircleBarView;

import java.util.ArrayList;
import java.util.List;

public class NoticeFollowActivity extends AppCompatActivity implements ILoadPVListener {
    private Context mContext = this;
    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private NoticePresenter mPresenter;
    private NoticeFollowAdapter mAdapter;
    /**
     * Starts as the adapter's own backing list and is reassigned to the reply's list when a list
     * reply arrives.
     */
    private List<NoticeReadModel.DataBean> datas = new ArrayList<>();//列表数据
    /**
     * Sent with every presenter call; it becomes "-1" when the intent carries no notice_id extra.
     */
    private String id = "";//通知ID
    /**
     * type is "confirm" or "read" and state is "0" (not yet) or "1" (already); together they
     * choose which of four lists getList requests and which tab is highlighted.
     */
    private String type = "confirm";//默认确认
    private String state = "0";//默认未确认
    /**
     * Adapter position, header included, of the row whose nested list is open, or -1 when none is
     * open.
     */
    private int lastPosition = -1;

    /**
     * These header views are found by hand in initHeaderView rather than bound, so they stay null
     * until initUI has run.
     */
    TextView mConfirmPro;//确认进度
    TextView mReadPro;//已读进度
    CircleBarView mConfirmCircleView;//确认圆环
    CircleBarView mReadCircleView;//已读圆环
    TextView mConfirmInfo;//确认状态
    TextView mReadInfo;//已读状态

    RelativeLayout mNoConfirm;
    RelativeLayout mHasConFirm;
    RelativeLayout mNoRead;
    RelativeLayout mHasRead;

    TextView mNoConfirmText;
    TextView mHasConfirmText;
    TextView mNoReadText;
    TextView mHasReadText;

    View mNoConfirmView;
    View mHasReadView;
    View mNoReadView;
    View mHasConfirmView;

    LinearLayout mConfirmView;
    LinearLayout mReadView;
    TextView mToDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initUI, because ButterKnife.bind looks up views in this content view.
        setContentView(R.layout.activity_notice_follow);

        // initUI runs first so the adapter and header views exist before any presenter reply
        // reaches onLoadComplete.
        initUI();
        initApi();
    }

    private void initUI() {
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);
        mCenterText.setText("通知跟进");


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayout.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter starts out holding the same list object as datas, which is still empty here.
        mAdapter = new NoticeFollowAdapter(R.layout.follow_type_item, datas);
        mAdapter.openLoadAnimation();
        mRecyclerView.setAdapter(mAdapter);

        // The header needs the adapter created above, and headClick and itemClick rely on the
        // header views and adapter set up here.
        initHeaderView();
        headClick();
        itemClick();
    }

    private void initApi() {
        id = getIntent().getIntExtra("notice_id", -1) + "";
        mPresenter = new NoticePresenter(this);
        // Only the statistics are requested now; the list request follows from onLoadComplete once
        // the statistics decide type.
        mPresenter.getNoticeCharts(id);
    }

    /**
     * Example: type "read" with state "1" calls getReadList(id, "1"), and the adapter is given the
     * same pair, so its rows are captioned "已读".
     */
    private void getList() {
        if (type.equals("confirm")) {
            mPresenter.getConfirmList(id, state);
        } else {
            mPresenter.getReadList(id, state);
        }
        // The adapter reads these values when it binds rows, so rows from the reply to this
        // request are captioned for the pair just requested.
        mAdapter.setState(state);
        mAdapter.setType(type);
    }

    @OnClick(R.id.left_botton)
    void click(View view) {
        switch (view.getId()) {
            case R.id.left_botton:
                finish();
                break;
        }
    }

    @Override
    public void onLoadComplete(Object object) {
        // On an error the list is emptied, so rows from an earlier tab are not left showing.
        if (object instanceof HttpErrorModel) {

            datas.clear();
            mAdapter.replaceData(datas);


        } else if (object instanceof NoticeChartsModel) {//通知统计
            // state goes back to "0", so the first list loaded after the statistics is always a
            // not-yet tab.
            state = "0";
            NoticeChartsModel model = (NoticeChartsModel) object;
            // With nobody required to confirm, the confirm section and its two tabs are hidden and
            // the unread tab is highlighted instead. Each percentage is computed only when its
            // total is non-zero; a notice with no recipients shows 0%.
            if (model.getData().getConfirm().getAllNum() == 0) {//没有通知确认
                type = "read";
                mConfirmView.setVisibility(View.GONE);
                mNoConfirm.setVisibility(View.GONE);
                mHasConFirm.setVisibility(View.GONE);
                mNoReadText.setTextColor(Color.parseColor("#FF8E01"));
                mNoReadView.setVisibility(View.VISIBLE);
            } else {//有通知确认
                type = "confirm";
                // Integer division truncates: 2 confirmed out of 3 gives 200 / 3 = 66, shown as
                // "66%".
                int p = model.getData().getConfirm().getAlreadyNum() * 100 / model.getData().getConfirm().getAllNum();
                mConfirmCircleView.setProgressNum(p, 1000);
                mConfirmPro.setText(p + "%");
                mConfirmInfo.setText("已确认" + model.getData().getConfirm().getAlreadyNum() + "人  " +
                        "    未确认" + model.getData().getConfirm().getUnNum());
            }
            // Example: 5 read out of 8 gives 500 / 8 = 62, so the ring and the label show 62%.
            int p = model.getData().getRead().getAllNum() == 0 ? 0 : model.getData().getRead().getAlreadyNum() * 100 / model.getData().getRead().getAllNum();
            mReadCircleView.setProgressNum(p, 1000);
            mReadPro.setText(p + "%");
            mReadInfo.setText("已读" + model.getData().getRead().getAlreadyNum() + "人  " +
                    "    未读" + model.getData().getRead().getUnNum());
            // getList runs on this separate thread after a one-second pause, once the ring
            // animations above have been started.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(1000);
                        getList();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else if (object instanceof NoticeReadModel) {//通知列表
            // Emptying the adapter first and then appending each group from the reply one by one
            // leaves the adapter holding exactly this reply's groups.
            datas.clear();
            mAdapter.replaceData(datas);
            datas = ((NoticeReadModel) object).getData();
            for (int i = 0; i < datas.size(); i++) {
                mAdapter.addData(datas.get(i));
            }

        }
    }

    //列表页头部view
    private void initHeaderView() {
        // The header is kept in fields because the statistics reply and the tab listeners update
        // its views after inflation.
        View headerView = getLayoutInflater().inflate(R.layout.follow_list_header, null, false);

        mConfirmView = headerView.findViewById(R.id.confirm_view);
        mReadView = headerView.findViewById(R.id.read_view);
        mConfirmCircleView = headerView.findViewById(R.id.confirm_circle_view);
        mReadCircleView = headerView.findViewById(R.id.read_circle_view);

        mConfirmInfo = headerView.findViewById(R.id.confirm_info);
        mReadInfo = headerView.findViewById(R.id.read_info);
        mConfirmPro = headerView.findViewById(R.id.confrim_pro);
        mReadPro = headerView.findViewById(R.id.read_pro);

        mNoConfirmText = headerView.findViewById(R.id.no_confirm_text);
        mHasConfirmText = headerView.findViewById(R.id.has_confirm_text);
        mNoReadText = headerView.findViewById(R.id.no_read_text);
        mHasReadText = headerView.findViewById(R.id.has_read_text);

        mNoConfirmView = headerView.findViewById(R.id.no_confirm_view);
        mHasConfirmView = headerView.findViewById(R.id.has_confirm_view);
        mNoReadView = headerView.findViewById(R.id.no_read_view);
        mHasReadView = headerView.findViewById(R.id.has_read_view);

        mNoConfirm = headerView.findViewById(R.id.no_confirm);
        mHasConFirm = headerView.findViewById(R.id.has_confirm);
        mNoRead = headerView.findViewById(R.id.no_read);
        mHasRead = headerView.findViewById(R.id.has_read);

        mToDetail = headerView.findViewById(R.id.to_detail);


        // As a header, it shifts every data row down by one adapter position, which itemClick has
        // to account for.
        mAdapter.addHeaderView(headerView);
    }

    /**
     * Each of the four tabs sets one type and state pair and reloads; mToDetail opens the detail
     * screen for this notice id.
     */
    private void headClick() {
        mNoConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "confirm";
                state = "0";
                swichtType();
            }
        });
        mHasConFirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "confirm";
                state = "1";
                swichtType();
            }
        });
        mNoRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "read";
                state = "0";
                swichtType();
            }
        });
        mHasRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = "read";
                state = "1";
                swichtType();
            }
        });
        mToDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, NoticeDetailActivity.class);
                intent.putExtra("notice_id", id);
                startActivity(intent);
            }
        });
    }

    /**
     * Highlights exactly one of the four tabs with orange text and a visible indicator view, greys
     * the other three and hides their indicators, then reloads the list for the new pair.
     */
    private void swichtType() {
        mNoConfirmText.setTextColor(type.equals("confirm") && state.equals("0") ? Color.parseColor("#FF8E01") : Color.parseColor("#4a4a4a"));
        mNoConfirmView.setVisibility(type.equals("confirm") && state.equals("0") ? View.VISIBLE : View.GONE);

        mHasConfirmText.setTextColor(type.equals("confirm") && state.equals("1") ? Color.parseColor("#FF8E01") : Color.parseColor("#4a4a4a"));
        mHasConfirmView.setVisibility(type.equals("confirm") && state.equals("1") ? View.VISIBLE : View.GONE);

        mNoReadText.setTextColor(type.equals("read") && state.equals("0") ? Color.parseColor("#FF8E01") : Color.parseColor("#4a4a4a"));
        mNoReadView.setVisibility(type.equals("read") && state.equals("0") ? View.VISIBLE : View.GONE);

        mHasReadText.setTextColor(type.equals("read") && state.equals("1") ? Color.parseColor("#FF8E01") : Color.parseColor("#4a4a4a"));
        mHasReadView.setVisibility(type.equals("read") && state.equals("1") ? View.VISIBLE : View.GONE);
        getList();
    }

    //展开
    private void itemClick() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position counts data rows only, while getViewByPosition expects
                // adapter positions that include the header, so one is added; a tap on the first
                // row turns 0 into 1.
                position = position + 1;
                // Tapping a different row opens it and closes the row that was open before;
                // tapping the open row again closes it.
                if (lastPosition != position) {//展开
                    if (lastPosition != -1) {//收缩上一项
                        // This recycler_view is the nested list inside each row, not the
                        // activity's own list.
                        // After a reload or a scroll that row may have no view left to collapse.
                        View lastList = adapter.getViewByPosition(mRecyclerView, lastPosition, R.id.recycler_view);
                        if (lastList != null) {
                            lastList.setVisibility(View.GONE);
                        }
                    }
                    // The row that was just tapped is laid out, so its nested list view can be
                    // found.
                    adapter.getViewByPosition(mRecyclerView, position, R.id.recycler_view).setVisibility(View.VISIBLE);
                    lastPosition = position;

                } else {//收缩
                    // Resetting to -1 means the next tap on any row, this one included, opens it.
                    lastPosition = -1;
                    adapter.getViewByPosition(mRecyclerView, position, R.id.recycler_view).setVisibility(View.GONE);
                }
            }
        });

    }
}
