/*
 * Loads and shows the home screen: each time the fragment resumes it shows a loading dialog and
 * asks HomePresenter for five results in a fixed order, and every reply comes back through
 * onLoadComplete. Each reply fills one card and then starts the next request, so the cards fill
 * one at a time: module pager, advert banner, staff points ranking, student attendance, then staff
 * attendance. The first reply also decides which shortcut and publish buttons are visible and
 * stores the web page urls that click() later opens in DWebViewActivity. Views are bound by
 * ButterKnife in onCreateView, and the presenter's replies write into those bound views.
 */
package com.ixrivan.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jaeger.library.StatusBarUtil;
import com.ixrivan.R;
import com.ixrivan.activity.DWebViewActivity;
import com.ixrivan.activity.attence.RankActivity;
import com.ixrivan.activity.circle.PublishActivity;
import com.ixrivan.activity.notice.NoticePublishActivity;
import com.ixrivan.common.CacheUtils;
import com.ixrivan.common.StaticDataUtils;
import com.ixrivan.common.Utils;
import com.ixrivan.model.AdvertListModel;
import com.ixrivan.model.HomeAttenceModel;
import com.ixrivan.model.HomeAttenceStaffModel;
import com.ixrivan.model.HttpErrorModel;
import com.ixrivan.model.IndexModel;
import com.ixrivan.model.IntegralIndexModel;
import com.ixrivan.presenter.HomePresenter;
import com.ixrivan.presenter.ILoadPVListener;
import com.ixrivan.widget.HomeBannerImageHolderView;
import com.ixrivan.widget.ShadowDrawable;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements the presenter's listener so that HomePresenter(this) can deliver every reply, success
 * or HttpErrorModel, to onLoadComplete.
 */
public class HomeFragment extends Fragment implements ILoadPVListener {

    @BindView(R.id.home_banner)
    ConvenientBanner mHomeBanner;
    /**
     * Pager of home modules; dot_1 to dot_3 below it mark the selected page, so at most three
     * pages get their own dot.
     */
    @BindView(R.id.id_model_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.dot_2)
    View mDot2;
    @BindView(R.id.dot_3)
    View mDot3;
    @BindView(R.id.to_add_leave)
    TextView mAddLeave;
    @BindView(R.id.to_card)
    TextView mToCard;
    @BindView(R.id.to_take_notice)
    RelativeLayout mAddNotice;
    @BindView(R.id.to_add_mail)
    RelativeLayout mAddMail;
    @BindView(R.id.to_add_course)
    RelativeLayout mAddCourse;
    @BindView(R.id.rank_star)
    RelativeLayout mRankStar;

    /**
     * Student attendance counters filled from HomeAttenceModel; the fields ending in S further
     * down are the staff counterparts filled from HomeAttenceStaffModel.
     */
    @BindView(R.id.attendance_times)
    TextView mAttenDanceTimes;
    @BindView(R.id.leave_num)
    TextView mLeaveNum;
    @BindView(R.id.early_num)
    TextView mEarlyNum;
    @BindView(R.id.late_num)
    TextView mLateNum;
    @BindView(R.id.no_sign_num)
    TextView mNoSignNum;
    @BindView(R.id.total_times)
    TextView mTotalTimes;
    @BindView(R.id.school_name)
    TextView mSchoolName;
    @BindView(R.id.date_week_tv)
    TextView mDateWeekTv;
    @BindView(R.id.dot_1)
    View mDot1;
    @BindView(R.id.attendance_lv)
    LinearLayout mAttendanceLv;
    @BindView(R.id.action_view)
    RelativeLayout mActionView;
    /**
     * Slots for the first three entries of the staff ranking, filled in initIntegralView; slots 2
     * and 3 can be hidden when the ranking is shorter.
     */
    @BindView(R.id.rank_star_1_value)
    TextView mRankStarValue1;
    @BindView(R.id.rank_star_2_value)
    TextView mRankStarValue2;
    @BindView(R.id.rank_star_3_value)
    TextView mRankStarValue3;
    @BindView(R.id.rank_star_user_img_1)
    ImageView mRankStarUserImg1;
    @BindView(R.id.rank_star_user_img_2)
    ImageView mRankStarUserImg2;
    @BindView(R.id.rank_star_user_img_3)
    ImageView mRankStarUserImg3;
    @BindView(R.id.rank_star_1_name)
    TextView mRankStarName1;
    @BindView(R.id.rank_star_2_name)
    TextView mRankStarName2;
    @BindView(R.id.rank_star_3_name)
    TextView mRankStarName3;
    @BindView(R.id.rank_star_2)
    RelativeLayout mRankStar2;
    @BindView(R.id.rank_star_3)
    RelativeLayout mRankStar3;
    @BindView(R.id.date_month_year_tv)
    TextView mDateMonthYearTv;
    @BindView(R.id.date_month_year_tv_s)
    TextView mDateMonthYearTvS;
    @BindView(R.id.total_times_s)
    TextView mTotalTimesS;
    @BindView(R.id.no_sign_num_s)
    TextView mNoSignNumS;
    @BindView(R.id.late_num_s)
    TextView mLateNumS;
    @BindView(R.id.early_num_s)
    TextView mEarlyNumS;
    @BindView(R.id.leave_num_s)
    TextView mLeaveNumS;
    @BindView(R.id.attendance_times_s)
    TextView mAttenDanceTimesS;
    @BindView(R.id.attendance_lv_s)
    LinearLayout mAttendanceLvS;

    @BindView(R.id.publish_view)
    RelativeLayout mPublishView;

    /**
     * Set by casting in onAttach, so attaching this fragment to any Activity that is not a
     * HomeActivity throws ClassCastException.
     */
    private HomeActivity mActivity;
    private View mView;
    private HomePresenter mPresenter;
    /**
     * Created once in initUI and shown in initApi; only onLoadComplete cancels it.
     */
    private ZLoadingDialog dialog;
    /**
     * Replies of the running chain so far. The chain asks one request at a time, so this count
     * tells which request an error reply answers.
     */
    private int chainReplies = 0;

    /**
     * Replaced on every advert reply; the banner's click listener reads it by position when the
     * click happens, so it always uses the latest list.
     */
    private List<AdvertListModel.DataBean> advertList;

    /**
     * These urls start empty and are set only when the index reply lists the matching module, so a
     * click before that reply, or for a missing module, opens DWebViewActivity with an empty url.
     */
    private String addLeaveUrl = "";
    private String addCourseUrl = "";
    private String addMailUrl = "";
    private String toAttendanceUrl = "";
    private String toStaffAttendanceUrl = "";
    private String toCardUrl = "";


    @Override
    public void onAttach(Activity activity) {
        mActivity = (HomeActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceSate) {
        super.onCreate(savedInstanceSate);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before initUI and before any presenter reply, since both write into
        // the bound views.
        ButterKnife.bind(this, mView);
        mPresenter = new HomePresenter(this);
        initUI();
        return mView;
    }

    private void initUI() {
        // The dialog is not cancelable, so the user cannot dismiss it; it stays up until the first
        // reply of a load arrives.
        dialog = new ZLoadingDialog(mActivity);
        dialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)//设置类型
                .setLoadingColor(Color.BLACK)//颜色
                .setCancelable(false)
                .setHintText("Loading...");
        // Appending an empty string turns the cached value into a String; a null value would show
        // as the text null.
        mSchoolName.setText(CacheUtils.getInstance().loadCache(StaticDataUtils.schoolName) + "");
        // The same background, corner and shadow settings are applied to all four cards so that
        // they match.
        ShadowDrawable.setShadowDrawable(mActionView, Color.parseColor("#ffffff")
                , 20, Color.parseColor("#25999999"), 10, 0, 0);
        ShadowDrawable.setShadowDrawable(mAttendanceLv, Color.parseColor("#ffffff")
                , 20, Color.parseColor("#25999999"), 10, 0, 0);
        ShadowDrawable.setShadowDrawable(mPublishView, Color.parseColor("#ffffff")
                , 20, Color.parseColor("#25999999"), 10, 0, 0);
        ShadowDrawable.setShadowDrawable(mAttendanceLvS, Color.parseColor("#ffffff")
                , 20, Color.parseColor("#25999999"), 10, 0, 0);
        Calendar calendar = Calendar.getInstance();
        mDateWeekTv.setText(Utils.StringWeek());
        // Calendar.MONTH counts from zero, hence the +1: in January get returns 0 and the text
        // shows 1月. Both date labels get the same text, and it is set only when the view is
        // created.
        mDateMonthYearTv.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");
        mDateMonthYearTvS.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");
    }

    private void initApi(){
        dialog.show();
        // Resetting the counter before the first request makes error replies of this run count
        // from 1 again; only the index request is started here, and the others follow from
        // onLoadComplete.
        chainReplies = 0;
        mPresenter.getIndexModel();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so coming back to the fragment reloads all five cards and shows
        // the dialog again.
        initApi();
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible changes the status bar, to white with dark icons; becoming hidden
        // changes nothing here. Failures are printed and do not stop the fragment.
        if (isVisibleToUser) {
            try {
                StatusBarUtil.setColor(mActivity, Color.parseColor("#FFFFFF"), 0);
                Utils.setAndroidNativeLightStatusBar(mActivity, true);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Most targets open DWebViewActivity with a url saved from the index reply under the extra
     * "url". Notice and photo open their own publish screens, and star detail opens RankActivity
     * with categ "staff".
     */
    @OnClick({R.id.to_detail, R.id.to_detail_s,R.id.to_add_leave, R.id.to_take_notice, R.id.to_card, R.id.to_add_mail,
            R.id.to_add_course, R.id.to_star_detail,R.id.to_take_photo})
    void click(View view) {
        switch (view.getId()) {
            case R.id.to_add_leave:
                Intent toLeave = new Intent(mActivity, DWebViewActivity.class);
                toLeave.putExtra("url",addLeaveUrl);
                startActivity(toLeave);
                break;
            case R.id.to_detail:
                Intent toDetail = new Intent(mActivity, DWebViewActivity.class);
                toDetail.putExtra("url",toAttendanceUrl);
                startActivity(toDetail);
                break;
            case R.id.to_detail_s:
                Intent toDetails = new Intent(mActivity, DWebViewActivity.class);
                toDetails.putExtra("url",toStaffAttendanceUrl);
                startActivity(toDetails);
                break;
            case R.id.to_card:
                Intent toCard = new Intent(mActivity, DWebViewActivity.class);
                toCard.putExtra("url",toCardUrl);
                startActivity(toCard);
                break;
            case R.id.to_take_notice:
                startActivity(new Intent(mActivity, NoticePublishActivity.class));
                break;
            case R.id.to_add_mail:
                Intent mail = new Intent(mActivity, DWebViewActivity.class);
                mail.putExtra("url",addMailUrl);
                startActivity(mail);
                break;
            case R.id.to_add_course:
                Intent toCourse = new Intent(mActivity, DWebViewActivity.class);
                toCourse.putExtra("url",addCourseUrl);
                startActivity(toCourse);
                break;
            case R.id.to_take_photo:
                startActivity(new Intent(mActivity, PublishActivity.class));
                break;
            case R.id.to_star_detail:
                Intent star = new Intent(mActivity, RankActivity.class);
                star.putExtra("categ","staff");
                startActivity(star);
                break;
        }
    }



    /**
     * Single callback for every request made by HomePresenter. Loading is a chain: the index
     * result requests adverts, adverts request the points ranking, the ranking requests student
     * attendance, and that requests staff attendance. An HttpErrorModel leaves its own card as it
     * was and the chain goes on with the next request, as after a success. The dialog is cancelled
     * on the first response of each run.
     */
    @Override
    public void onLoadComplete(Object object) {
        dialog.cancel();
        // Success replies also increment the counter, so it always equals the number of replies in
        // this run and stays in step with the switch below.
        chainReplies++;
        if (object instanceof HttpErrorModel) {
            HttpErrorModel httpErrorModel = (HttpErrorModel) object;
            if(httpErrorModel.getMsg().equals("暂无模块数据")){

            }
            // The count tells which request failed, and the case issues the one that would have
            // followed it. Example: index fails, count 1, adverts are requested; adverts then
            // fail, count 2, the ranking is requested. A failed staff attendance reply gives count
            // 5, no case matches, and the chain ends.
            switch (chainReplies) {
                case 1:
                    mPresenter.getAdvert();
                    break;
                case 2:
                    mPresenter.getIntegral();
                    break;
                case 3:
                    mPresenter.getStudentAttence();
                    break;
                case 4:
                    mPresenter.getStaffAttence();
                    break;
            }
        } else if (object instanceof IndexModel) {
            // homeList keeps the entries whose categ is "home", leaving out module "boBird". The
            // same loop also checks every entry, whatever its categ, for the three modules that
            // reveal attendance cards and the card button.
            List<IndexModel.DataBean.ListBean> homeList = new ArrayList<>();
            IndexModel indexModel = (IndexModel) object;
            for (int i = 0; i < indexModel.getData().getList().size(); i++) {
                if (indexModel.getData().getList().get(i).getCateg().equals("home") && !indexModel.getData().getList().get(i).getModule().equals("boBird")) {
                    homeList.add(indexModel.getData().getList().get(i));
                }
                // A module only ever makes its card visible here; nothing in this loop hides a
                // card when its module is absent.
                if(indexModel.getData().getList().get(i).getModule().equals("selfAtt")){
                    mAttendanceRlS.setVisibility(View.VISIBLE);
                    toStaffAttendanceUrl = indexModel.getData().getList().get(i).getApp_h5_url();
                }
                if(indexModel.getData().getList().get(i).getModule().equals("studentAtt")){
                    mAttendanceRl.setVisibility(View.VISIBLE);
                    toAttendanceUrl = indexModel.getData().getList().get(i).getApp_h5_url();
                }
                if(indexModel.getData().getList().get(i).getModule().equals("attCard")){
                    mToCard.setVisibility(View.VISIBLE);
                    toCardUrl = indexModel.getData().getList().get(i).getApp_h5_url();
                }

            }
            // A fresh adapter replaces the previous one on every index reply, and the list is
            // handed to it after it is attached to the pager.
            ModelPagerAdapter modelPagerAdapter = new ModelPagerAdapter(mActivity);
            mViewPager.setAdapter(modelPagerAdapter);
            modelPagerAdapter.setListData(homeList);
            // The dots assume eight modules per page: 8 or fewer hides dots 2 and 3, 9 to 16 hides
            // dot 3, and more keeps all three. Example: 12 entries make two pages, so only dot 3
            // is hidden.
            if (homeList.size() <= 8) {
                mDot3.setVisibility(View.GONE);
                mDot2.setVisibility(View.GONE);
            } else if (homeList.size() > 8 && homeList.size() <= 16) {
                mDot3.setVisibility(View.GONE);

            }
            // addList is separate from the module list and decides which publish buttons appear.
            initPublishBtn(indexModel.getData().getAddList());
            // setOnPageChangeListener replaces any earlier listener, so registering again on each
            // reload does not stack listeners.
            initPagerListen();
            // Next link of the chain: adverts follow the index.
            mPresenter.getAdvert();

        } else if (object instanceof AdvertListModel) {
            AdvertListModel advertListModel = (AdvertListModel) object;
            // The list is stored before the banner is built so that both the pages and the click
            // listener use this reply's data.
            advertList = advertListModel.getData();
            setPageBanner();
            mPresenter.getIntegral();
        }else if(object instanceof IntegralIndexModel){
            IntegralIndexModel integralIndexModel = (IntegralIndexModel)object;
            initIntegralView(integralIndexModel);
            // Student attendance follows the ranking.
            mPresenter.getStudentAttence();
        }else if(object instanceof HomeAttenceModel){
            HomeAttenceModel homeAttenceModel = (HomeAttenceModel)object;
            // inNum is shown against allNum. Example: 45 and 50 show as "45" next to "/50人".
            mAttenDanceTimes.setText(homeAttenceModel.getData().getInNum()+"");
            mTotalTimes.setText("/"+homeAttenceModel.getData().getAllNum()+"人");
            mLeaveNum.setText(homeAttenceModel.getData().getLeaveNum()+"");
            mEarlyNum.setText(homeAttenceModel.getData().getEarlyNum()+"");
            mLateNum.setText(homeAttenceModel.getData().getLateNum()+"");
            mNoSignNum.setText(homeAttenceModel.getData().getUnNum()+"");
            // Staff attendance is the last request; its reply starts nothing, which ends the
            // chain.
            mPresenter.getStaffAttence();
        }else if(object instanceof HomeAttenceStaffModel){
            HomeAttenceStaffModel homeAttenceStaffModel = (HomeAttenceStaffModel)object;
            mAttenDanceTimesS.setText(homeAttenceStaffModel.getData().getInNum()+"");
            // The staff total carries the suffix 天 where the student total uses 人.
            mTotalTimesS.setText("/"+homeAttenceStaffModel.getData().getAllNum()+"天");
            mLeaveNumS.setText(homeAttenceStaffModel.getData().getLeaveNum()+"");
            mEarlyNumS.setText(homeAttenceStaffModel.getData().getEarlyNum()+"");
            mLateNumS.setText(homeAttenceStaffModel.getData().getLateNum()+"");
            mNoSignNumS.setText(homeAttenceStaffModel.getData().getUnNum()+"");
        }
    }

    /**
     * Containers of the student and staff attendance cards, made visible by the index reply when
     * studentAtt or selfAtt is listed.
     */
    @BindView(R.id.attendance_rl)
    RelativeLayout mAttendanceRl;
    @BindView(R.id.attendance_rl_s)
    RelativeLayout mAttendanceRlS;

    /**
     * Each recognised module reveals its button; all but notice also store a url, because notice
     * opens a native screen. The key selfAtt here reveals the leave button, separately from the
     * selfAtt entry in the index list.
     */
    private void initPublishBtn(List<IndexModel.DataBean.AddListBean> addList) {
        for (int i = 0; i < addList.size(); i++) {
            switch (addList.get(i).getModule()) {
                case "notice":
                    mAddNotice.setVisibility(View.VISIBLE);
                    break;
                case "mailbox":
                    mAddMail.setVisibility(View.VISIBLE);
                    addMailUrl = addList.get(i).getUrl();
                    break;
                case "course":
                    mAddCourse.setVisibility(View.VISIBLE);
                    addCourseUrl = addList.get(i).getUrl();
                    break;
                case "selfAtt":
                    mAddLeave.setVisibility(View.VISIBLE);
                    addLeaveUrl = addList.get(i).getUrl();
                    break;
            }
        }
    }

    private void setPageBanner() {
        // An empty list hides the banner, but the pages and turning are still set up on the empty
        // list.
        if (advertList.size() == 0) {
            mHomeBanner.setVisibility(View.GONE);
        } else {
            mHomeBanner.setVisibility(View.VISIBLE);
        }
        // Builds the pages through HomeBannerImageHolderView, puts the indicator at the right,
        // attaches the click handler and turns pages automatically every 3000 ms.
        mHomeBanner.setPages(
                new CBViewHolderCreator<HomeBannerImageHolderView>() {
                    @Override
                    public HomeBannerImageHolderView createHolder() {
                        return new HomeBannerImageHolderView();
                    }
                }, advertList)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // An advert with an empty module_url opens its h5 page in a web view, with
                        // the advert name as the title.
                        if (advertList.get(position).getModule_url().equals("")) {
                            Intent toBrowser = new Intent(mActivity, WebViewActivity.class);
                            toBrowser.putExtra("title", advertList.get(position).getName());
                            toBrowser.putExtra("url", advertList.get(position).getH5_url());
                            startActivity(toBrowser);
                        } else {
                            switch (advertList.get(position).getModule_url()) {

                            }
                        }
                    }
                })
                .startTurning(3000);

    }

    private void initPagerListen() {

        // Marks the selected page's dot with one drawable and the other two with the other; pages
        // past index 2 leave the dots unchanged.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                switch (i) {
                    case 0:
                        mDot1.setBackgroundResource(R.drawable.lbwx_5cc588);
                        mDot2.setBackgroundResource(R.drawable.lbwx_d2d2d2);
                        mDot3.setBackgroundResource(R.drawable.lbwx_d2d2d2);
                        break;
                    case 1:
                        mDot1.setBackgroundResource(R.drawable.lbwx_d2d2d2);
                        mDot2.setBackgroundResource(R.drawable.lbwx_5cc588);
                        mDot3.setBackgroundResource(R.drawable.lbwx_d2d2d2);
                        break;
                    case 2:
                        mDot1.setBackgroundResource(R.drawable.lbwx_d2d2d2);
                        mDot2.setBackgroundResource(R.drawable.lbwx_d2d2d2);
                        mDot3.setBackgroundResource(R.drawable.lbwx_5cc588);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onDestroy() {
        try {
            // A failure while closing the presenter's requests is printed, so super.onDestroy is
            // still reached.
            mPresenter.closeHttp();
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void initIntegralView(final IntegralIndexModel integralIndexModel){
        // Posting to the UI thread keeps the view updates on the main thread; when the caller is
        // already on it, the Runnable runs at once.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // No ranking data hides the whole ranking block.
                if(integralIndexModel.getData() == null){
                    mRankStar.setVisibility(View.GONE);
                    return;
                }
                // INVISIBLE rather than GONE keeps the empty slots' space, so the filled ones stay
                // in their layout positions. The block and slots are shown again first, so a
                // ranking that has grown since an earlier load shows all its entries.
                mRankStar.setVisibility(View.VISIBLE);
                mRankStar2.setVisibility(View.VISIBLE);
                mRankStar3.setVisibility(View.VISIBLE);
                // An empty list hides the block and returns before get(0) could throw. One entry
                // hides slots 2 and 3, two entries hide slot 3, and three or more hide none.
                switch (integralIndexModel.getData().getStaffList().size()){
                    case 0:
                        mRankStar.setVisibility(View.GONE);
                        return;
                    case 1:
                        mRankStar2.setVisibility(View.INVISIBLE);
                        mRankStar3.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        mRankStar3.setVisibility(View.INVISIBLE);
                        break;
                }
                // Entry 0 is certain to exist here; each avatar is loaded by Glide with a circle
                // crop, and each score is shown after the label 活跃度.
                Glide.with(mActivity).load(integralIndexModel.getData().getStaffList().get(0).getHead_pic())
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mRankStarUserImg1);
                mRankStarName1.setText(integralIndexModel.getData().getStaffList().get(0).getName());
                mRankStarValue1.setText("活跃度"+integralIndexModel.getData().getStaffList().get(0).getScore());
                // The second slot is filled for any list of two or more entries.
                if(integralIndexModel.getData().getStaffList().size() >= 2){
                    Glide.with(mActivity).load(integralIndexModel.getData().getStaffList().get(1).getHead_pic())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mRankStarUserImg2);
                    mRankStarName2.setText(integralIndexModel.getData().getStaffList().get(1).getName());
                    mRankStarValue2.setText("活跃度"+integralIndexModel.getData().getStaffList().get(1).getScore());
                }
                // The third slot is filled only when the list has exactly three entries.
                if(integralIndexModel.getData().getStaffList().size() == 3){
                    Glide.with(mActivity).load(integralIndexModel.getData().getStaffList().get(2).getHead_pic())
                            .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mRankStarUserImg3);
                    mRankStarName3.setText(integralIndexModel.getData().getStaffList().get(2).getName());
                    mRankStarValue3.setText("活跃度"+integralIndexModel.getData().getStaffList().get(2).getScore());
                }
            }
        });

    }

}
