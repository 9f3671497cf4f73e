/*
 * Shows a paged list of cameras and plays the chosen camera's live stream in a surface view
 * through the EZOpenSDK player. OnlinePresenter does the network work and returns every result to
 * onLoadComplete, which branches on the result's type. A token loads page 1 of the list, each list
 * page starts a one-at-a-time online-status chain, and a source configuration starts the player on
 * a worker thread. The player reports back through handleMessage, which on success sets mStatus to
 * 3, reports the start and starts a once-a-second timer that enforces the viewing time limit and
 * periodically reports traffic samples. Every stop path ends in stopRealPlay, which can also
 * report the end of the session.
 */
package com.ixrivan.activity.camera;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.ixrivan.common.CacheUtils;
import com.ixrivan.common.LebaoweixiaoApplication;
import com.ixrivan.common.StaticDataUtils;
import com.ixrivan.common.Utils;
import com.ixrivan.model.CheckLogModel;
import com.ixrivan.model.CheckOnlineModel;
import com.ixrivan.model.HttpErrorModel;
import com.ixrivan.model.LiveLogModel;
import com.ixrivan.model.OnlineListModel;
import com.ixrivan.model.SourceConfModel;
import com.ixrivan.model.YsTokenModel;
import com.ixrivan.presenter.ILoadPVListener;
import com.ixrivan.presenter.OnlinePresenter;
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
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.widget.CustomRect;
import com.videogo.widget.CustomTouchListener;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Registered as the presenter's listener, as the surface holder's callback (all three surface
 * methods are empty) and as the Handler callback that the player posts its status messages to.
 */
public class OnlineActivity extends AppCompatActivity implements ILoadPVListener, SurfaceHolder.Callback, Handler.Callback {
    @BindView(R.id.progress_text)
    TextView mProgressText;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.error_tv)
    TextView mErrorTv;
    @BindView(R.id.play_rl)
    RelativeLayout mPlayRl;
    @BindView(R.id.online_bg)
    ImageView mOnlineBg;
    @BindView(R.id.cam_name)
    TextView mCamName;
    @BindView(R.id.video_controll)
    ImageView mVideoControll;
    @BindView(R.id.screen_change)
    ImageView mScreenChange;
    @BindView(R.id.realplay_sv)
    SurfaceView mRealPlaySv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.school_name)
    TextView mSchoolName;
    @BindView(R.id.top_title)
    RelativeLayout mTopTitle;
    @BindView(R.id.back_video)
    ImageView mBackVideo;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.online_num)
    TextView mOnlineNum;


    private OnlinePresenter mPresenter;
    private OnlineAdapter mAdapter;
    RecyclerView mOpenTime;


    private OpenTimeAdapter openTimeAdapter;

    /**
     * Index into totalDatas of the device whose online result is awaited. It is reset to 0 on page
     * 1 and advanced by each CheckOnlineModel reply.
     */
    private int currentCheckOnlinePos;//当前检测在线状态的位置

    private Context mContext = OnlineActivity.this;
    private SurfaceHolder mRealPlaySh = null;

    /**
     * A new player is created on each start in startRealPlay. It stays null until the first start,
     * and stopRealPlay does nothing while it is null.
     */
    private EZPlayer mEZPlayer = null;
    private String deviceSerial = "";
    private int channelNo = 0;//通道号码

    /**
     * flowPattern, channelNo, isSound and flowRate are all overwritten from each SourceConfModel
     * reply before the player starts.
     */
    private int flowPattern = 1;//视频质量
    private int isSound = 0;//是否开启声音，0不开启，1开启

    /**
     * Filled from the LiveLogModel reply to playStart. An empty value means no log is open, and
     * both startRealPlay and stopRealPlay end the open log and clear it.
     */
    private String logId = "";//直播日志
    //播放器消息
    private Handler mHandler = null;

    /**
     * Before any list arrives this is the empty list the adapter is built with; after that it is
     * reassigned to the latest page returned by the server.
     */
    private List<OnlineListModel.DataBean.OnlineList> datas = new ArrayList<>();


    /**
     * Every row loaded since the last page-1 load, in order. The online chain indexes into it, so
     * its indices line up with adapter positions because pages are appended in the same order.
     */
    private List<OnlineListModel.DataBean.OnlineList> totalDatas = new ArrayList<>();

    /**
     * Set to 1 by a refresh or a new token and incremented by load more; getList always requests
     * the current value.
     */
    private int page = 1;//分页

    /**
     * Adapter position of the row marked as playing, or -1 when no row is marked.
     */
    private int lastPostition = -1;//记录当前的位置

    /**
     * Device id passed to getSourceConf, playStart and checkLogin.
     */
    private String currentId = "";//当前播放的设备id

    /**
     * Receives one sample per timer tick. It is sent and then emptied by the periodic traffic
     * check, and also by a stop that reports.
     */
    private JSONArray rateList = new JSONArray();//记录播放流量

    /**
     * The back button and left_botton both finish the activity. video_controll restarts or stops
     * the stream. screen_change only requests an orientation, and onConfigurationChanged then does
     * the layout and updates isFullscreen.
     */
    @OnClick({R.id.back_video, R.id.video_controll, R.id.screen_change, R.id.left_botton})
    void click(View view){
        switch (view.getId()) {
            case R.id.back_video:
                finish();
                break;
            case R.id.video_controll:
                // When stopped, the tap fetches the configuration for currentId again, and the
                // SourceConfModel reply restarts the stream.
                if (mStatus == 2) {
                    mPresenter.getSourceConf(currentId);
                } else {
                    stopPlay();
                }
                break;
            case R.id.screen_change:
                // In fullscreen the tap returns to portrait only if the display really is
                // landscape. isFullscreen is not changed here but in onConfigurationChanged.
                if (isFullscreen) {
                    if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        mCamName.setVisibility(View.GONE);
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                } else {
                    mCamName.setVisibility(View.VISIBLE);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case R.id.left_botton:
                finish();
                break;
        }
    }

    private CustomTouchListener mRealPlayTouchListener = null;
    /**
     * Last scale applied by setPlayScaleUI; 1.0 means the whole picture is shown.
     */
    private float mPlayScale = 1.0f;    //播放比例
    /**
     * Scale recorded when the current zoom direction began; 0 means no zoom gesture is being
     * tracked.
     */
    private float mZoomScale = 0.0f;    //播放缩放比例

    /**
     * Set to 3 only by the success message in handleMessage and back to 2 only in stopRealPlay.
     */
    public int mStatus = 2; //状态，3播放中，2停止状态

    private boolean isFullscreen = false;//是否全屏

    private ZLoadingDialog dialog;
    //定时器
    private int currentTime = 60;
    /**
     * Number of ticks until the next traffic report, reloaded from the cached checkLoginTimes
     * value. Once stopPlay sets it to 0, the next tick takes it below zero, so the report stops
     * firing until a successful start reloads it.
     */
    private int checkTime = 0;
    /**
     * Cumulative stream flow read on the previous tick. Each tick's sample is based on the growth
     * since this reading.
     */
    private long lastYsFlow = 0;//流量值对比
    /**
     * Threshold from the configuration. It is compared with the integer average of the samples
     * collected over one check window.
     */
    private int flowRate = 0;

    /**
     * True while an online-status chain has a request outstanding.
     */
    private boolean isGetOnlineState = false;//获取在线状态

    /**
     * Created on the first successful start and reused afterwards; it is cancelled only in
     * onDestroy.
     */
    private Timer timer = null;
    /**
     * Runs once a second on the Timer thread. The traffic-check counter is decremented there; the
     * time-limit counter, the player and views are only touched inside runOnUiThread.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            checkTime--;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    currentTime--;
                    // The tick's sample is the growth of the cumulative value divided by 128. For
                    // example, readings of 50,000 and then 62,800 give a growth of 12,800, which
                    // is stored as 100.
                    long streamFlow = mEZPlayer.getStreamFlow() - lastYsFlow;
                    lastYsFlow = mEZPlayer.getStreamFlow();
                    int temp = (int) (streamFlow / 128);
                    rateList.put(temp);
                    //流量监测
                    if (checkTime == 0) {
                        // The counter is reloaded before the report so the next window starts
                        // counting at once. The samples are sent before they are averaged and
                        // cleared.
                        checkTime = Integer.parseInt("" + CacheUtils.getInstance().loadCache(StaticDataUtils.checkLoginTimes));
                        mPresenter.checkLogin(rateList.toString(),currentId);
                        try {
                            int total = 0;
                            for (int i = 0; i < rateList.length(); i++) {
                                total += rateList.getInt(i);
                            }
                            // rateList always holds at least the sample added on this tick, so the
                            // divisor is at least 1. For example, samples 100, 120 and 110 total
                            // 330 and give an average of 110; with flowRate 100 that shows an
                            // error and stops playback.
                            int average = total / rateList.length();
                            // Emptied here so that the next window averages only its own samples.
                            rateList = new JSONArray();
                            if (average > flowRate) {
                                errormsg("当前设备参数不正确", 1);
                                stopPlay();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    //时间到了（仅在播放中）
                    if (currentTime == 0 && mStatus == 3) {
                        // Reached only on the tick where currentTime falls to exactly 0 while
                        // playing. Because the counter keeps falling afterwards, this fires at
                        // most once for each configuration loaded.
                        errormsg("休息一下稍后再看吧", 1);
                        Toast.makeText(mContext, "休息一下稍后再看吧", Toast.LENGTH_SHORT).show();
                        // Landscape is left before stopping, so onConfigurationChanged restores
                        // the portrait layout with the list.
                        if (isFullscreen) {
                            if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            }
                        }
                        stopPlay();
                    }
                }
            });
        }
    };

    /**
     * Only builds the views here; the data load starts in onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online);
        initUI();
    }

    @Override
    protected void onResume() {
        // Runs on every resume. It creates a new presenter, shows the loading dialog and fetches a
        // fresh token, which then reloads the list from the first page.
        initApi();
        super.onResume();
    }

    /**
     * Binds the views and puts the adapter over datas. It then registers the list and refresh
     * listeners, loads checkTime, and builds the loading dialog and the touch listener that drives
     * zoom.
     */
    private void initUI() {
        ButterKnife.bind(this);
        mCenterText.setText("在线视频");
        mSchoolName.setText("" +
                CacheUtils.getInstance().loadCache(StaticDataUtils.schoolName));
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        //设置状态栏字体颜色
        Utils.setAndroidNativeLightStatusBar(this, true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new OnlineAdapter(R.layout.online_item, datas);
        mAdapter.openLoadAnimation();
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setAdapter(mAdapter);

        listItemClick();
        pullAndDown();

        // The cached value is turned into text and parsed. A missing entry becomes "null" and,
        // like any non-numeric text, makes Integer.parseInt throw NumberFormatException.
        checkTime = Integer.parseInt("" + CacheUtils.getInstance().loadCache(StaticDataUtils.checkLoginTimes));

        // Built on the UI thread, so messages the player posts reach handleMessage on the main
        // thread, where the views are changed.
        mHandler = new Handler(this);

        // Not cancelable by the user. It is closed by a list reply or an error reply.
        dialog = new ZLoadingDialog(this);
        dialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)//设置类型
                .setLoadingColor(Color.BLACK)//颜色
                .setCancelable(false)
                .setHintText("Loading...");

        // Zoom is only allowed while playing. Drag is always allowed, but startDrag and stopDrag
        // do nothing.
        mRealPlayTouchListener = new CustomTouchListener() {
            @Override
            public boolean canZoom(float scale) {
                return mStatus == 3;
            }

            @Override
            public void onZoom(float scale) {
                if (mEZPlayer != null) {
                    startZoom(scale);
                }
            }

            @Override
            public boolean canDrag(int direction) {
                return true;
            }

            @Override
            public void onDrag(int direction, float xOffSet, float yOffSet) {
                if (mEZPlayer != null) {
                    startDrag(direction, xOffSet, yOffSet);
                }
            }

            // At the end of a gesture the zoom tracking is reset through stopZoom.
            @Override
            public void onEnd(int endType) {
                if (mEZPlayer != null) {
                    stopDrag(false);
                }

                if (mEZPlayer != null) {
                    stopZoom();

                }
            }

            @Override
            public void onSingleClick() {

            }

            @Override
            public void onDoubleClick(View view, MotionEvent e) {

            }

            @Override
            public void onZoomChange(float scale, CustomRect oRect, CustomRect curRect) {
                // Scales just above 1 are raised to 1.1, for example 1.04 becomes 1.1, while 1.0
                // and 1.25 pass unchanged to setPlayScaleUI.
                if (mStatus == 3) {

                    float nScale = scale;
                    // 大于1小于1.1的值统一定为1.1f
                    if (scale > 1 && scale < 1.1f) {
                        nScale = 1.1f;
                    }

                    setPlayScaleUI(nScale, oRect, curRect);
                }
            }
        };

        mRealPlaySv.setKeepScreenOn(true);
        // Touches on the surface feed the zoom listener, and the activity receives the surface
        // callbacks.
        mRealPlaySv.setOnTouchListener(mRealPlayTouchListener);
        mRealPlaySv.getHolder().addCallback(this);
    }

    /**
     * Each call replaces the presenter and shows the blocking dialog. The token reply then drives
     * the list load.
     */
    private void initApi() {
        mPresenter = new OnlinePresenter(this);
        dialog.show();
        mPresenter.getYsToken();
    }

    private void getList(){
        mPresenter.getCameraList(page);
    }

    /**
     * Shared by both bottom sheets; opening either one replaces the reference used by the close
     * buttons.
     */
    Dialog bottomDialog;

    private void listItemClick() {
        //子项点击
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                OnlineListModel.DataBean.OnlineList item = (OnlineListModel.DataBean.OnlineList)adapter.getData().get(position);

                // showPlayTime must run first, because it assigns mOpenTime to the sheet's list
                // that the following lines fill.
                if (view.getId() == R.id.look_time) {
                    //开放时间
                    showPlayTime();
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(OnlineActivity.this);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    mOpenTime.setLayoutManager(linearLayoutManager);
                    // A device with no time entries is shown the seven placeholder days built by
                    // timeList.
                    if(item.getTime_list().size() == 0){
                        openTimeAdapter = new OpenTimeAdapter(R.layout.open_time_item,timeList());
                    }else {
                        openTimeAdapter = new OpenTimeAdapter(R.layout.open_time_item,item.getTime_list());
                    }
                    openTimeAdapter.openLoadAnimation();
                    mOpenTime.setAdapter(openTimeAdapter);
                } else if (view.getId() == R.id.online_detail) {
                    //设备详情
                    showDetail(item.getDes());
                }

            }
        });
        //列表点击
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Tapping the row that is already playing stops it. Tapping any other row
                    // starts a switch.
                    if (lastPostition != position) {//新设备切换
                        final OnlineListModel.DataBean.OnlineList item = (OnlineListModel.DataBean.OnlineList)adapter.getData().get(position);
                        // Rows that are not open (-1) or offline (0) are rejected before any state
                        // changes, so the current stream keeps playing.
                        if(item.getOpen_state() == -1){
                            Toast.makeText(mContext,"设备未开放",Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if(item.getIs_state() == 0){
                            Toast.makeText(mContext,"设备不在线",Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Only the previous row's flag is cleared here. The previous stream itself
                        // is stopped in startRealPlay once the new configuration arrives.
                        if (lastPostition != -1) {
                            OnlineListModel.DataBean.OnlineList lastItem = ((OnlineListModel.DataBean.OnlineList)adapter.getData().get(lastPostition));
                            lastItem.setPlaying(false);
                            adapter.setData(lastPostition, lastItem);
                        }
                        mCamName.setText(item.getName());
                        currentId = item.getId();
                        // The SourceConfModel reply to this request starts playback. The row is
                        // marked playing straight away, before that reply.
                        mPresenter.getSourceConf(currentId);

                        lastPostition = position;
                        //记录当前播放的
                        item.setPlaying(true);
                        adapter.setData(position, item);
                    } else {
                        //相同设备切换
                        stopPlay();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a full-width bottom sheet and points mOpenTime at its list; listItemClick fills that
     * list afterwards.
     */
    private void showPlayTime() {
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.bottom_dialog_play_time, null);
        bottomDialog.setContentView(contentView);
        // The layout params are read only after setContentView, because the view is inflated
        // without a parent and has none before it is attached.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        ImageView closeBtn = contentView.findViewById(R.id.close_btn);
        mOpenTime = contentView.findViewById(R.id.recycler_view);

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.cancel();
            }
        });

        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    /**
     * Same full-width bottom sheet as showPlayTime, showing the device description text.
     */
    private void showDetail(String txt) {
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.bottom_dialog_play_detail, null);
        TextView detail = contentView.findViewById(R.id.detail);
        ImageView closeBtn = contentView.findViewById(R.id.close_btn);
        detail.setText(txt);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.cancel();
            }
        });
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }

    /**
     * A pull to refresh reloads page 1 and a load more requests the next page. Both replies arrive
     * in the OnlineListModel branch of onLoadComplete.
     */
    private void pullAndDown() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                page = 1;
                getList();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                page++;
                getList();
            }
        });
        // These creators are set through static methods of SmartRefreshLayout, so they apply to
        // the class as a whole rather than only to this layout.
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

    /**
     * Single callback for every presenter reply; it branches on the runtime type of the result.
     */
    @Override
    public void onLoadComplete(Object object) {
        if(object instanceof HttpErrorModel){
            dialog.cancel();

            if(page == 1){
                HttpErrorModel errorModel = (HttpErrorModel)object;
                // On page 1, code "400" with any message other than "请求参数错误" empties the list.
                // Every other error leaves the rows in place.
                if(errorModel.getCode().equals("400") && !errorModel.getMsg().equals("请求参数错误")){
                    //清空列表
                    datas.clear();
                    mAdapter.replaceData(datas);
                }
            }

            HttpErrorModel errorModel = (HttpErrorModel)object;

            // Code "410" shows the server message and stops playback, whatever page is loaded.
            if(errorModel.getCode().equals("410")){
                Toast.makeText(mContext,errorModel.getMsg(),Toast.LENGTH_SHORT).show();
                stopPlay();
            }

            // Both finish calls are made so that whichever of refresh or load more is running
            // ends.
            refreshLayout.finishLoadmore(1000);
            refreshLayout.finishRefresh(1000);

            return;
        }

        if(object instanceof YsTokenModel){//获取萤石token成功
            // The SDK token is set before any player is created, and the list is then reloaded
            // from page 1.
            EZOpenSDK.getInstance().setAccessToken(((YsTokenModel)object).getData().getAccessToken());
            page = 1;//从第一页重新加载，已加载的页不再重复添加
            getList();
        }else if(object instanceof OnlineListModel){
            dialog.cancel();
            // Page 1 empties both lists and restarts the chain position before the new rows are
            // added.
            if(page == 1){
                datas.clear();
                totalDatas.clear();
                currentCheckOnlinePos = 0;
                mAdapter.replaceData(datas);
            }
            OnlineListModel data = (OnlineListModel)object;
            // From here on, datas is the page just received; the rows are copied into the adapter
            // one by one so positions follow totalDatas.
            datas = data.getData().getList();

            totalDatas.addAll(datas);

            for (int i = 0 ; i < datas.size() ; i++){
                mAdapter.addData(datas.get(i));
            }
            refreshLayout.finishLoadmore(1000);
            refreshLayout.finishRefresh(1000);
            // The online check runs as a chain, one request at a time, and a new chain starts only
            // on page 1 or when none is running. For example, after a 10-item page 1 the chain
            // ends at position 10, so page 2's first item, datas.get(0), is totalDatas index 10. An
            // empty page (past the last one) has nothing to check.
            if(datas.size() > 0 && (page == 1 || !isGetOnlineState)) {
                isGetOnlineState = true;
                mPresenter.checkOnline(datas.get(0).getId());
            }
            // The count shown comes from the server's total, not from the number of rows loaded.
            mOnlineNum.setText("共"+data.getData().getAllNum()+"个视频");

        }else if(object instanceof CheckOnlineModel){
            try {
                // Writes the result for the position that was checked, then advances, redraws the
                // checked row and requests the next one. The whole list is redrawn from totalDatas
                // when the chain reaches the end.
                totalDatas.get(currentCheckOnlinePos).setIs_state(((CheckOnlineModel)object).getData().getIs_state());
                totalDatas.get(currentCheckOnlinePos).setPic_url(((CheckOnlineModel)object).getData().getPicUrl());
                currentCheckOnlinePos++;
                if (currentCheckOnlinePos < totalDatas.size()) {
                    // For example, after the reply for index 3 the position becomes 4, row 3 is
                    // redrawn and index 4 is requested.
                    mAdapter.setData(currentCheckOnlinePos - 1, totalDatas.get(currentCheckOnlinePos - 1));
                    mPresenter.checkOnline(totalDatas.get(currentCheckOnlinePos).getId());
                } else {
                    isGetOnlineState = false;
                    mAdapter.replaceData(totalDatas);
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }else if(object instanceof SourceConfModel){
            // A reply with no flowPattern is ignored, so nothing is shown and nothing starts.
            if (((SourceConfModel)object).getData().getFlowPattern() == null) {
                return;
            }
            try {
                mProgressText.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.VISIBLE);
                mErrorTv.setVisibility(View.GONE);
                // Restarts the viewing time limit for this stream.
                currentTime = ((SourceConfModel) object).getData().getTimelong();
                deviceSerial = ((SourceConfModel) object).getData().getDeviceSerial();
                // A channel number or flow pattern that is not numeric jumps to the catch, which
                // shows the parameter error.
                channelNo = Integer.parseInt(((SourceConfModel) object).getData().getChannelNo());
                flowPattern = Integer.parseInt(((SourceConfModel) object).getData().getFlowPattern());
                isSound = ((SourceConfModel) object).getData().getIsSound();
                flowRate = ((SourceConfModel) object).getData().getFlowRate();
                // The text before "-通道号:" is kept, so a repeated configuration replaces the
                // channel suffix instead of adding another. For example, "Gate-通道号:1" becomes
                // "Gate-通道号:2".
                mCamName.setText(mCamName.getText().toString().split("-通道号:")[0] + "-" + "通道号:" + ((SourceConfModel) object).getData().getChannelNo());

                // The player is created and started off the UI thread; startRealPlay posts its own
                // view changes back.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        startRealPlay();
                    }
                }).start();

            } catch (Exception e) {
                errormsg("播放参数异常，请重试", 0);
                e.printStackTrace();
            }
        }else if(object instanceof LiveLogModel){
            logId = ((LiveLogModel)object).getData().getLogId();
        }else if(object instanceof CheckLogModel){
            // An isPay of "0" from the periodic check ends playback while something plays; the reply
            // to a stop's own check then finds nothing playing and starts no further stop.
            if(((CheckLogModel)object).getData().getIsPay().equals("0") && mStatus == 3){
                //直播停止
                stopPlay();
            }
        }
    }

    /**
     * Stops with a full end report, hides the player controls and clears the row's playing flag.
     * When no row is marked, get(-1) throws, and the catch still resets lastPostition, but
     * checkTime is left unchanged.
     */
    private void stopPlay(){
        try {
            stopRealPlay(false, false);
            mVideoControll.setVisibility(View.GONE);
            mScreenChange.setVisibility(View.GONE);
            OnlineListModel.DataBean.OnlineList lastItem = mAdapter.getData().get(lastPostition);
            lastItem.setPlaying(false);
            mAdapter.setData(lastPostition, lastItem);
            lastPostition = -1;
            // A zero counter goes negative on the next tick, which pauses the periodic report
            // until the next successful start.
            checkTime = 0;
        }catch (Exception e){
            lastPostition = -1;
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback is not resumed automatically. onResume then reloads the token and the list, and
        // the user starts a stream again.
        stopRealPlay(false, false);// 切换到后台则暂停播放
    }

    @Override
    protected void onDestroy() {
        // The player is stopped with a report before the presenter's HTTP work is closed, and the
        // timer is cancelled last.
        super.onDestroy();
        stopRealPlay(false, false);
        mPresenter.closeHttp();
        if(timer != null){
            timer.cancel();
        }
    }



//生成一周空时间的列表
    private List<OnlineListModel.DataBean.OnlineList.TimeList> timeList(){
        // Seven entries, Monday first, each with type "0" and null times. They are used when a
        // device's time list is empty.
        List<OnlineListModel.DataBean.OnlineList.TimeList> datas = new ArrayList<>();
        for (int i = 1 ; i <=7 ; i++){
            // The enclosing objects are created only so that the inner TimeList class can be
            // instantiated.
            OnlineListModel.DataBean.OnlineList.TimeList model = new OnlineListModel().new DataBean().new OnlineList().new TimeList();
            switch (i){
                case 1:
                    model.setWeek("星期一");
                    model.setType("0");
                    model.setTimes(null);
                    break;
                case 2:
                    model.setWeek("星期二");
                    model.setType("0");
                    model.setTimes(null);
                    break;
                case 3:
                    model.setWeek("星期三");
                    model.setType("0");
                    model.setTimes(null);
                    break;
                case 4:
                    model.setWeek("星期四");
                    model.setType("0");
                    model.setTimes(null);
                    break;
                case 5:
                    model.setWeek("星期五");
                    model.setType("0");
                    model.setTimes(null);
                    break;
                case 6:
                    model.setWeek("星期六");
                    model.setType("0");
                    model.setTimes(null);
                    break;
                case 7:
                    model.setWeek("星期日");
                    model.setType("0");
                    model.setTimes(null);
                    break;
                    default:
                        break;
            }
            datas.add(model);
        }
        return datas;
    }

    /**
     * Resizes the player box after a rotation. Portrait uses full width at 200 dp and shows the
     * title bar and the status bar; landscape fills the display and hides both. isFullscreen
     * follows the orientation here.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int width = getWindowManager().getDefaultDisplay().getWidth();
        int height = getWindowManager().getDefaultDisplay().getHeight();
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)mPlayRl.getLayoutParams();
        if(newConfig.orientation==Configuration.ORIENTATION_PORTRAIT){//切换到纵屏
            mBackVideo.setVisibility(View.GONE);
            mTopTitle.setVisibility(View.VISIBLE);
            isFullscreen = false;
            // 显示状态栏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            linearParams.width = width;
            linearParams.height = dip2px(mContext, 200);
        }
        if(newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE){//切换到横屏
            mBackVideo.setVisibility(View.VISIBLE);
            mTopTitle.setVisibility(View.GONE);
            isFullscreen = true;
            // 隐藏状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            linearParams.width = width;
            linearParams.height = height;
        }
        mPlayRl.setLayoutParams(linearParams);

    }

    /**
     * Rounds to the nearest pixel. For example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, which
     * truncates to 5.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /*************************实时预览***********************/

    /**
     * 开始播放
     */
    private void startRealPlay() {
        // Runs on a worker thread started from onLoadComplete, so view changes are posted to the
        // UI thread. The previous session's viewing log is ended first, then its player is stopped
        // without the rest of the end report, which keeps rateList.
        try {
            if (!logId.equals("")) {
                mPresenter.playEnd(logId);//结束上一个直播日志
                logId = "";
            }
            stopRealPlay(false, true);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mOnlineBg.setVisibility(View.GONE);
                }
            });

            // The video level is set for the device before the player for it is created.
            LebaoweixiaoApplication.getOpenSDK().setVideoLevel(deviceSerial, channelNo,flowPattern);

            mRealPlaySh = mRealPlaySv.getHolder();
            mRealPlaySh.addCallback(this);

            // The holder and handler are attached before startRealPlay, so the player's status
            // messages reach handleMessage.
            mEZPlayer = LebaoweixiaoApplication.getOpenSDK().createPlayer(deviceSerial, channelNo);
            mEZPlayer.setSurfaceHold(mRealPlaySh);
            mEZPlayer.setHandler(mHandler);
            mEZPlayer.startRealPlay();
        }catch (BaseException e){
            // Only the SDK's BaseException is caught here; the error text is shown on the UI
            // thread by errormsg.
            errormsg("播放组件加载失败，请重试",1);
            e.printStackTrace();
        }


    }

    /**
     * 停止播放
     */
    private void stopRealPlay(boolean isErrorNoHide,boolean isMustNotWrite) {
        // isErrorNoHide keeps the background image hidden so an error text stays visible.
        // isMustNotWrite skips ending the log, the traffic report and the clearing of logId and
        // rateList. Nothing happens when no player exists yet.
        if (mEZPlayer != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(isErrorNoHide){
                        mOnlineBg.setVisibility(View.GONE);
                    }else{
                        mOnlineBg.setVisibility(View.VISIBLE);
                    }
                }
            });
            mEZPlayer.setSurfaceHold(null);
            mEZPlayer.stopRealPlay();
            // Set as soon as the stop is issued, so the timer's time check and the CheckLogModel
            // branch treat playback as stopped.
            mStatus = 2;
            if(!isMustNotWrite) {
                //结束播放
                mPresenter.playEnd(logId);
                mPresenter.checkLogin(rateList.toString(), currentId);
                logId = "";
                rateList = new JSONArray();
            }
        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 102: {// 播放已成功
                // A success message that arrives with no player created is ignored.
                if (mEZPlayer == null) {
                    return false;
                }
                checkTime = Integer.parseInt("" + CacheUtils.getInstance().loadCache(StaticDataUtils.checkLoginTimes));
                mStatus = 3;
                mProgressText.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.GONE);
                mVideoControll.setVisibility(View.VISIBLE);
                mScreenChange.setVisibility(View.VISIBLE);
                // 设置播放比例及坐标
                mRealPlayTouchListener.setSacaleRect(4,0,0,mRealPlaySv.getWidth(),mRealPlaySv.getHeight());
                //开始播放
                mPresenter.playStart(""+currentId,""+currentTime);
                // A TimerTask can be scheduled only once, so the timer and task are created and
                // started on the first success only and keep running afterwards.
                if(timer == null){
                    timer = new Timer();//有计时器就使用原来的计时器
                    timer.schedule(task,0,1000);
                }

                setRealPlaySound();
            }
            break;
            case 103: {// 播放失败
                // The player's arg1 value is shown after the message text.
                errormsg("播放失败", msg.arg1);
            }
            break;
            case 112: {// 视频加密
                errormsg("视频加密，请联系客服！", msg.arg1);
            }
            break;
            case 395404://设备不在线
                errormsg("当前设备不在线", msg.arg1);
                break;

        }
        return false;
    }

    /**
     * Shows the message with its code on the UI thread. It then stops the player with the
     * background kept hidden and without an end report.
     */
    private void errormsg(String errorMsg, int errorCode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mErrorTv.setText(errorMsg + "," + errorCode);
                mErrorTv.setVisibility(View.VISIBLE);
            }
        });
        stopRealPlay(true,true);
    }

    /**
     * 根据配置开启或关闭声音
     */
    private void setRealPlaySound() {
        // Chooses sound from the isSound value of the last configuration; only 1 turns it on.
        if (isSound==1) {
            mEZPlayer.openSound();
        } else {
            mEZPlayer.closeSound();
        }
    }

    /********************************视频控制********************************/
    /**
     * 开始拖动
     */
    public void startDrag(int direction, float xOffSet, float yOffSet) {
    }

    /**
     * 停止拖动
     */
    public void stopDrag(boolean b) {
    }

    /**
     * 开始缩放
     *
     * @param scale
     */
    private void startZoom(float scale) {
        // mZoomScale keeps the first scale of a zoom in its current direction, with 1.01 dividing
        // in from out. For example, if mZoomScale is 1.5, a scale of 2.0 keeps 1.5, but a scale of
        // 0.9 changes direction, resets it to 0 and records 0.9.
        if (mEZPlayer == null) {
            return;
        }
        boolean beforeZoombool = mZoomScale > 1.01 ? true : false;
        boolean afterZoombool = scale > 1.01 ? true : false;
        if (mZoomScale != 0 && beforeZoombool != afterZoombool) {//放大及缩小
            mZoomScale = 0.0f;
        }
        if (scale != 0 && (mZoomScale == 0.0f || beforeZoombool != afterZoombool)) {
            mZoomScale = scale;
        }
    }

    /**
     * 停止缩放
     */
    private void stopZoom() {
        if (mEZPlayer == null) {
            return;
        }

        // Clearing the value lets the next gesture record a new starting scale.
        if (mZoomScale != 0.0f) {
            mZoomScale = 0.0f;
        }
    }

    /**
     * 播放缩放比例
     *
     * @param scale
     * @param oRect
     * @param curRect
     */
    private void setPlayScaleUI(float scale, CustomRect oRect, CustomRect curRect) {
        // A scale of exactly 1.0 restores the whole picture, unless 1.0 is already applied. Any
        // other scale always reapplies the display region before recording the scale.
        if (scale == 1.0f) {
            if (mPlayScale == scale) {
                return;
            }
            if (mEZPlayer != null) {
                try {
                    mEZPlayer.setDisplayRegion(false, null, null);
                } catch (BaseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Even when the scale is unchanged the region is reapplied, so new rectangles from a
            // pan take effect.
            if (mPlayScale == scale) {
                if (mEZPlayer != null) {
                    try {
                        mEZPlayer.setDisplayRegion(true, oRect, curRect);
                    } catch (BaseException e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
            if (mEZPlayer != null) {
                try {
                    mEZPlayer.setDisplayRegion(true, oRect, curRect);
                } catch (BaseException e) {
                    e.printStackTrace();
                }
            }
        }
        mPlayScale = scale;
    }

    /*******************************标准函数************************************/
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {

    }

    /**
     * The surface is handed to the player in startRealPlay and detached in stopRealPlay, so the
     * surface callbacks do nothing.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }
}
