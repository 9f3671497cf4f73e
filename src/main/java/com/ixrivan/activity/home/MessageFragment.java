/*
 * Drives a two-tab screen in which one RecyclerView swaps between a message adapter and a notice
 * adapter. The message tab shows a row of per-module unread counts above a paged list for the
 * chosen module. A full message refresh asks for the counts first; the counts reply picks the
 * module and requests its list, and a successful mark-as-read runs that same chain again.
 * Pull-to-refresh and load-more act on whichever tab isNotice selects, and each tab keeps its own
 * page counter. Page 1 replies replace the rows and later pages append.
 */
package com.ixrivan.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaeger.library.StatusBarUtil;
import com.ixrivan.R;
import com.ixrivan.activity.circle.CircleDetailActivity;
import com.ixrivan.activity.notice.NoticeDetailActivity;
import com.ixrivan.activity.notice.NoticeFollowActivity;
import com.ixrivan.common.Utils;
import com.ixrivan.model.HttpErrorModel;
import com.ixrivan.model.HttpSuccessModel;
import com.ixrivan.model.MessageIndexModel;
import com.ixrivan.model.MessageListModel;
import com.ixrivan.model.ParkNoticeListModel;
import com.ixrivan.presenter.ILoadPVListener;
import com.ixrivan.presenter.MessagePresenter;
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

/**
 * 消息 tab: unread counts per module (message/index), the paged message list of the chosen module
 * (message/list, marked read on tap) and the paged notice list (notice/list). MessagePresenter and
 * NoticePresenter report to this one listener; the reply types tell them apart.
 */
public class MessageFragment extends Fragment implements ILoadPVListener {
    @BindView(R.id.message_tab)
    TextView mMessageTab;
    @BindView(R.id.notice_tab)
    TextView mNoticeTab;
    @BindView(R.id.module_lv)
    LinearLayout mModuleLv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;

    /**
     * Host activity, set in onAttach; the cast there means the fragment must be attached to a
     * HomeActivity, otherwise onAttach throws.
     */
    private HomeActivity mActivity;
    private View mView;
    private MessagePresenter mMessagePresenter;
    private NoticePresenter mNoticePresenter;
    private MessageListAdapter mMessageAdapter;
    private NoticeListAdapter mNoticeAdapter;
    /**
     * Backing lists handed to the adapters in initUI, so clearing them here empties what the
     * adapters hold.
     */
    private List<MessageListModel.DataBean> messageDatas = new ArrayList<>();
    private List<ParkNoticeListModel.DataBean> noticeDatas = new ArrayList<>();
    /**
     * Latest module counts from message/index, replaced wholesale on each counts reply and then
     * redrawn by showModules.
     */
    private List<MessageIndexModel.DataBean> moduleDatas = new ArrayList<>();
    /**
     * false: message list; true: notice list.
     */
    private boolean isNotice = false;
    /**
     * Set on the first visit to the notice tab so notices are fetched only once by tab switching;
     * later reloads come from pull-to-refresh.
     */
    private boolean noticeLoaded = false;
    /**
     * Module whose messages are listed; the empty string means none is chosen yet, so the first
     * counts reply takes the first module.
     */
    private String currentModule = "";
    /**
     * Page counters, one per tab: reset to 1 on refresh, incremented before each load-more
     * request, and read by onLoadComplete to choose between replacing and appending.
     */
    private int messagePage = 1;
    private int noticePage = 1;
    /**
     * notice/list type: "0" = notices to me (the staff member's own notices included, is_self 1).
     */
    private static final String NOTICE_TYPE = "0";

    @Override
    public void onAttach(Activity activity) {
        mActivity = (HomeActivity) activity;
        super.onAttach(activity);
    }

    /**
     * initUI runs before initApi so the adapters and the module row exist by the time replies
     * arrive.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_message, container, false);
        ButterKnife.bind(this, mView);
        initUI();
        initApi();
        return mView;
    }

    private void initUI() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // Both adapters are created up front over their backing lists; showTab decides which one
        // the RecyclerView shows.
        mMessageAdapter = new MessageListAdapter(R.layout.message_list_item, messageDatas);
        mNoticeAdapter = new NoticeListAdapter(R.layout.notice_list_item, noticeDatas);
        mRecyclerView.setAdapter(mMessageAdapter);
        showTab();
        pullAndDown();
        listItemClick();
    }

    private void initApi() {
        mMessagePresenter = new MessagePresenter(this);
        mNoticePresenter = new NoticePresenter(this);
        // Only the message tab loads at start; notices wait for the first visit to their tab.
        refreshMessages();
    }

    /**
     * Counts first; their reply asks for page 1 of the chosen module (one request at a time on the
     * presenter).
     */
    private void refreshMessages() {
        messagePage = 1;
        mMessagePresenter.getMessageIndex();
    }

    /**
     * Notices have no counts step, so page 1 is requested directly with the fixed notice type.
     */
    private void refreshNotices() {
        noticePage = 1;
        mNoticePresenter.getNoticeList(NOTICE_TYPE, noticePage);
    }

    /**
     * Applies isNotice to the screen: the active tab is green and the other grey, the module row
     * shows only on the message tab, and the matching adapter is attached, so each list keeps its
     * rows while the other tab is shown.
     */
    private void showTab() {
        mMessageTab.setTextColor(Color.parseColor(isNotice ? "#999999" : "#2E9E5B"));
        mNoticeTab.setTextColor(Color.parseColor(isNotice ? "#2E9E5B" : "#999999"));
        mModuleLv.setVisibility(isNotice ? View.GONE : View.VISIBLE);
        mRecyclerView.setAdapter(isNotice ? mNoticeAdapter : mMessageAdapter);
    }

    /**
     * One cell per module with its unread count; the chosen module is highlighted.
     */
    private void showModules() {
        // Cells are rebuilt from scratch on every call, so a new count or highlight only needs
        // another call.
        mModuleLv.removeAllViews();
        for (int i = 0; i < moduleDatas.size(); i++) {
            final MessageIndexModel.DataBean module = moduleDatas.get(i);
            TextView tv = new TextView(mActivity);
            // Width 0 with weight 1 gives every module cell an equal share of the row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            tv.setLayoutParams(params);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(14);
            // A module whose name is A and num is 3 reads "A(3)".
            tv.setText(module.getName() + "(" + module.getNum() + ")");
            tv.setTextColor(Color.parseColor(module.getModule().equals(currentModule) ? "#2E9E5B" : "#666666"));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switching module redraws the highlight and loads page 1 of that module's
                    // list without fetching the counts again.
                    currentModule = module.getModule();
                    showModules();
                    messagePage = 1;
                    mMessagePresenter.getMessageList(currentModule, messagePage);
                }
            });
            mModuleLv.addView(tv);
        }
    }

    private void pullAndDown() {
        // Both gestures act on the tab showing at that moment, as chosen by isNotice.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (isNotice) {
                    refreshNotices();
                } else {
                    refreshMessages();
                }
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                if (isNotice) {
                    // The counter moves before the request, so the reply sees a page above 1 and
                    // appends; after page 1 is shown, one pull-up sends page 2.
                    noticePage++;
                    mNoticePresenter.getNoticeList(NOTICE_TYPE, noticePage);
                } else {
                    messagePage++;
                    mMessagePresenter.getMessageList(currentModule, messagePage);
                }
            }
        });
        // These setters are static on SmartRefreshLayout, so they set the default header and
        // footer process-wide, not only for this layout.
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

    private void listItemClick() {
        //消息: mark read, then open what it refers to
        mMessageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's own data list at the tapped position.
                MessageListModel.DataBean item = (MessageListModel.DataBean) adapter.getData().get(position);
                // The read request is sent whatever the module; modules other than notice and
                // circle are only marked read and open nothing.
                mMessagePresenter.setRead(item.getId());
                // Both targets receive relation_id, not the message's own id.
                if ("notice".equals(item.getModule())) {
                    Intent intent = new Intent(mActivity, NoticeDetailActivity.class);
                    intent.putExtra("notice_id", item.getRelation_id());
                    startActivity(intent);
                } else if ("circle".equals(item.getModule())) {
                    Intent intent = new Intent(mActivity, CircleDetailActivity.class);
                    intent.putExtra("group_id", item.getRelation_id());
                    // is_comment is passed as the string "false", not as a boolean extra.
                    intent.putExtra("is_comment", "false");
                    startActivity(intent);
                }
            }
        });
        //通知: detail
        mNoticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ParkNoticeListModel.DataBean item = (ParkNoticeListModel.DataBean) adapter.getData().get(position);
                Intent intent = new Intent(mActivity, NoticeDetailActivity.class);
                // The detail screen gets the notice id as the model holds it, a String.
                intent.putExtra("notice_id", item.getId());
                startActivity(intent);
            }
        });
        //通知: 跟进 (own notices)
        mNoticeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ParkNoticeListModel.DataBean item = (ParkNoticeListModel.DataBean) adapter.getData().get(position);
                // follow_btn is the only child view NoticeListAdapter registers; the id check
                // still filters any other child tap.
                if (view.getId() == R.id.follow_btn) {
                    Intent intent = new Intent(mActivity, NoticeFollowActivity.class);
                    // The follow screen takes the id as an int, so it is parsed here; a
                    // non-numeric id throws NumberFormatException.
                    intent.putExtra("notice_id", Integer.parseInt(item.getId()));
                    startActivity(intent);
                }
            }
        });
    }

    @OnClick({R.id.message_tab, R.id.notice_tab})
    void click(View view) {
        // Switching tabs only re-applies the view state; going back to messages fetches nothing.
        switch (view.getId()) {
            case R.id.message_tab:
                isNotice = false;
                showTab();
                break;
            case R.id.notice_tab:
                isNotice = true;
                showTab();
                // The flag is set before the request, so a failed first load is not retried by
                // switching tabs; only pull-to-refresh retries it.
                if (!noticeLoaded) {
                    noticeLoaded = true;
                    refreshNotices();
                }
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try {
                StatusBarUtil.setColor(mActivity, Color.parseColor("#FFFFFF"), 0);
                Utils.setAndroidNativeLightStatusBar(mActivity, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLoadComplete(Object result) {
        if (result instanceof HttpErrorModel) {
            // On an error both indicators are closed, since the reply does not say which gesture,
            // if any, started the request; 1000 is a delay in milliseconds before each one closes.
            refreshLayout.finishLoadmore(1000);
            refreshLayout.finishRefresh(1000);
            Toast.makeText(mActivity, ((HttpErrorModel) result).getMsg(), Toast.LENGTH_SHORT).show();
        } else if (result instanceof MessageIndexModel) {
            // The module list is replaced, not merged. Only the first reply finds currentModule
            // empty and takes the first module; later refreshes keep the user's choice. The list
            // request uses messagePage, which refreshMessages has reset to 1.
            moduleDatas = ((MessageIndexModel) result).getData();
            if (currentModule.equals("")) {
                currentModule = moduleDatas.get(0).getModule();
            }
            showModules();
            mMessagePresenter.getMessageList(currentModule, messagePage);
        } else if (result instanceof MessageListModel) {
            refreshLayout.finishLoadmore(1000);
            refreshLayout.finishRefresh(1000);
            // Page 1 means a refresh or module change, so old rows go before new ones are added; a
            // later page appends, so a 10-row page 2 grows a 10-row list to 20.
            if (messagePage == 1) {
                messageDatas.clear();
                mMessageAdapter.replaceData(messageDatas);
            }
            List<MessageListModel.DataBean> list = ((MessageListModel) result).getData();
            // Rows are added one by one through the adapter so it is notified of each insertion.
            for (int i = 0; i < list.size(); i++) {
                mMessageAdapter.addData(list.get(i));
            }
        } else if (result instanceof ParkNoticeListModel) {
            refreshLayout.finishLoadmore(1000);
            refreshLayout.finishRefresh(1000);
            // The same replace-or-append rule as messages, driven by noticePage.
            if (noticePage == 1) {
                noticeDatas.clear();
                mNoticeAdapter.replaceData(noticeDatas);
            }
            List<ParkNoticeListModel.DataBean> list = ((ParkNoticeListModel) result).getData();
            for (int i = 0; i < list.size(); i++) {
                mNoticeAdapter.addData(list.get(i));
            }
        } else if (result instanceof HttpSuccessModel) {
            //已读: counts and list again
            refreshMessages();
        }
    }

    @Override
    public void onDestroy() {
        // Both presenters are created together in initApi, so one null check covers both.
        if (mMessagePresenter != null) {
            mMessagePresenter.closeHttp();
            mNoticePresenter.closeHttp();
        }
        super.onDestroy();
    }
}
