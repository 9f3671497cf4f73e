/*
 * Wires HomeFragment's fields to the views of its inflated layout and sends taps from nine views
 * to the fragment's click(View). Five of those views are also stored in fields: each is looked up
 * once, cast to its field type and then given its listener. The other four are looked up for the
 * click alone. Every listener calls the same method, so click(View) has to switch on the view id.
 * unbind() nulls each field and detaches each listener, and works only once.
 */
package com.ixrivan.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivan.R;
import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * ButterKnife binding for HomeFragment. It fills the view fields from the inflated fragment view
 * and routes the nine shortcut and detail views to click(View); unbind() undoes both.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks a cleared binding.
   */
  private HomeFragment target;

  /**
   * The clickable views are kept so unbind() can detach their listeners.
   */
  private View toAddLeaveView;

  private View toCardView;

  private View toTakeNoticeView;

  private View toAddMailView;

  private View toAddCourseView;

  private View toDetailView;

  private View toDetailSView;

  private View toStarDetailView;

  private View toTakePhotoView;

  /**
   * Takes the source view explicitly, unlike the activity bindings that start from the window's
   * decor view. Every id below must be found inside that view, or binding throws.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups: an absent id or a wrong view class throws IllegalStateException here,
    // naming the field in the message.
    target.mHomeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'mHomeBanner'", ConvenientBanner.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_model_view_pager, "field 'mViewPager'", ViewPager.class);
    // The dots are bound as plain View, so any view type in the layout is accepted for them.
    target.mDot2 = Utils.findRequiredView(source, R.id.dot_2, "field 'mDot2'");
    target.mDot3 = Utils.findRequiredView(source, R.id.dot_3, "field 'mDot3'");
    // One lookup serves both the field and the listener; the description names both uses, so a
    // missing view reports each.
    view = Utils.findRequiredView(source, R.id.to_add_leave, "field 'mAddLeave' and method 'click'");
    // castView checks the found view against TextView and throws IllegalStateException with this
    // field's name if it is another class.
    target.mAddLeave = Utils.castView(view, R.id.to_add_leave, "field 'mAddLeave'", TextView.class);
    // The reference is kept apart from the fragment's field because unbind() nulls that field
    // before it detaches the listeners.
    toAddLeaveView = view;
    // These DebouncingOnClickListener instances share one enabled flag. After a tap, further taps
    // on any debounced view are dropped until the main thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_card, "field 'mToCard' and method 'click'");
    target.mToCard = Utils.castView(view, R.id.to_card, "field 'mToCard'", TextView.class);
    toCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The notice, mail and course shortcuts are RelativeLayout containers rather than text views,
    // so the whole container is the tap target.
    view = Utils.findRequiredView(source, R.id.to_take_notice, "field 'mAddNotice' and method 'click'");
    target.mAddNotice = Utils.castView(view, R.id.to_take_notice, "field 'mAddNotice'", RelativeLayout.class);
    toTakeNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_add_mail, "field 'mAddMail' and method 'click'");
    target.mAddMail = Utils.castView(view, R.id.to_add_mail, "field 'mAddMail'", RelativeLayout.class);
    toAddMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_add_course, "field 'mAddCourse' and method 'click'");
    target.mAddCourse = Utils.castView(view, R.id.to_add_course, "field 'mAddCourse'", RelativeLayout.class);
    toAddCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The attendance and ranking views from here on are bound for display only; none of them gets
    // a listener.
    target.mRankStar = Utils.findRequiredViewAsType(source, R.id.rank_star, "field 'mRankStar'", RelativeLayout.class);
    target.mAttenDanceTimes = Utils.findRequiredViewAsType(source, R.id.attendance_times, "field 'mAttenDanceTimes'", TextView.class);
    target.mLeaveNum = Utils.findRequiredViewAsType(source, R.id.leave_num, "field 'mLeaveNum'", TextView.class);
    target.mEarlyNum = Utils.findRequiredViewAsType(source, R.id.early_num, "field 'mEarlyNum'", TextView.class);
    target.mLateNum = Utils.findRequiredViewAsType(source, R.id.late_num, "field 'mLateNum'", TextView.class);
    target.mNoSignNum = Utils.findRequiredViewAsType(source, R.id.no_sign_num, "field 'mNoSignNum'", TextView.class);
    target.mTotalTimes = Utils.findRequiredViewAsType(source, R.id.total_times, "field 'mTotalTimes'", TextView.class);
    target.mSchoolName = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'mSchoolName'", TextView.class);
    target.mDateWeekTv = Utils.findRequiredViewAsType(source, R.id.date_week_tv, "field 'mDateWeekTv'", TextView.class);
    // mDot1 is bound here, apart from mDot2 and mDot3 above; the order of lookups has no effect on
    // the result.
    target.mDot1 = Utils.findRequiredView(source, R.id.dot_1, "field 'mDot1'");
    target.mAttendanceLv = Utils.findRequiredViewAsType(source, R.id.attendance_lv, "field 'mAttendanceLv'", LinearLayout.class);
    target.mActionView = Utils.findRequiredViewAsType(source, R.id.action_view, "field 'mActionView'", RelativeLayout.class);
    // The ranking slots come in numbered sets: value, avatar and name for positions 1 to 3, each
    // its own required view.
    target.mRankStarValue1 = Utils.findRequiredViewAsType(source, R.id.rank_star_1_value, "field 'mRankStarValue1'", TextView.class);
    target.mRankStarValue2 = Utils.findRequiredViewAsType(source, R.id.rank_star_2_value, "field 'mRankStarValue2'", TextView.class);
    target.mRankStarValue3 = Utils.findRequiredViewAsType(source, R.id.rank_star_3_value, "field 'mRankStarValue3'", TextView.class);
    target.mRankStarUserImg1 = Utils.findRequiredViewAsType(source, R.id.rank_star_user_img_1, "field 'mRankStarUserImg1'", ImageView.class);
    target.mRankStarUserImg2 = Utils.findRequiredViewAsType(source, R.id.rank_star_user_img_2, "field 'mRankStarUserImg2'", ImageView.class);
    target.mRankStarUserImg3 = Utils.findRequiredViewAsType(source, R.id.rank_star_user_img_3, "field 'mRankStarUserImg3'", ImageView.class);
    target.mRankStarName1 = Utils.findRequiredViewAsType(source, R.id.rank_star_1_name, "field 'mRankStarName1'", TextView.class);
    target.mRankStarName2 = Utils.findRequiredViewAsType(source, R.id.rank_star_2_name, "field 'mRankStarName2'", TextView.class);
    target.mRankStarName3 = Utils.findRequiredViewAsType(source, R.id.rank_star_3_name, "field 'mRankStarName3'", TextView.class);
    // Slots 2 and 3 have container fields; slot 1 has none among these bindings.
    target.mRankStar2 = Utils.findRequiredViewAsType(source, R.id.rank_star_2, "field 'mRankStar2'", RelativeLayout.class);
    target.mRankStar3 = Utils.findRequiredViewAsType(source, R.id.rank_star_3, "field 'mRankStar3'", RelativeLayout.class);
    target.mDateMonthYearTv = Utils.findRequiredViewAsType(source, R.id.date_month_year_tv, "field 'mDateMonthYearTv'", TextView.class);
    // Views with the S suffix form a second, independent set of attendance fields: date, totals,
    // the four counts, the list and the container.
    target.mDateMonthYearTvS = Utils.findRequiredViewAsType(source, R.id.date_month_year_tv_s, "field 'mDateMonthYearTvS'", TextView.class);
    target.mTotalTimesS = Utils.findRequiredViewAsType(source, R.id.total_times_s, "field 'mTotalTimesS'", TextView.class);
    target.mNoSignNumS = Utils.findRequiredViewAsType(source, R.id.no_sign_num_s, "field 'mNoSignNumS'", TextView.class);
    target.mLateNumS = Utils.findRequiredViewAsType(source, R.id.late_num_s, "field 'mLateNumS'", TextView.class);
    target.mEarlyNumS = Utils.findRequiredViewAsType(source, R.id.early_num_s, "field 'mEarlyNumS'", TextView.class);
    target.mLeaveNumS = Utils.findRequiredViewAsType(source, R.id.leave_num_s, "field 'mLeaveNumS'", TextView.class);
    target.mAttenDanceTimesS = Utils.findRequiredViewAsType(source, R.id.attendance_times_s, "field 'mAttenDanceTimesS'", TextView.class);
    target.mAttendanceLvS = Utils.findRequiredViewAsType(source, R.id.attendance_lv_s, "field 'mAttendanceLvS'", LinearLayout.class);
    target.mPublishView = Utils.findRequiredViewAsType(source, R.id.publish_view, "field 'mPublishView'", RelativeLayout.class);
    target.mAttendanceRl = Utils.findRequiredViewAsType(source, R.id.attendance_rl, "field 'mAttendanceRl'", RelativeLayout.class);
    target.mAttendanceRlS = Utils.findRequiredViewAsType(source, R.id.attendance_rl_s, "field 'mAttendanceRlS'", RelativeLayout.class);
    // The four detail and photo views are found for their click alone; no fragment field refers to
    // them.
    view = Utils.findRequiredView(source, R.id.to_detail, "method 'click'");
    toDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_detail_s, "method 'click'");
    toDetailSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // to_star_detail is a separate id from rank_star, and only to_star_detail gets a listener.
    view = Utils.findRequiredView(source, R.id.to_star_detail, "method 'click'");
    toStarDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_take_photo, "method 'click'");
    toTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the guard above fail on every later call.
    this.target = null;

    // Each field set in the constructor is nulled here, so the fragment must not read them after
    // unbinding, for example in callbacks that outlive its view.
    target.mHomeBanner = null;
    target.mViewPager = null;
    target.mDot2 = null;
    target.mDot3 = null;
    target.mAddLeave = null;
    target.mToCard = null;
    target.mAddNotice = null;
    target.mAddMail = null;
    target.mAddCourse = null;
    target.mRankStar = null;
    target.mAttenDanceTimes = null;
    target.mLeaveNum = null;
    target.mEarlyNum = null;
    target.mLateNum = null;
    target.mNoSignNum = null;
    target.mTotalTimes = null;
    target.mSchoolName = null;
    target.mDateWeekTv = null;
    target.mDot1 = null;
    target.mAttendanceLv = null;
    target.mActionView = null;
    target.mRankStarValue1 = null;
    target.mRankStarValue2 = null;
    target.mRankStarValue3 = null;
    target.mRankStarUserImg1 = null;
    target.mRankStarUserImg2 = null;
    target.mRankStarUserImg3 = null;
    target.mRankStarName1 = null;
    target.mRankStarName2 = null;
    target.mRankStarName3 = null;
    target.mRankStar2 = null;
    target.mRankStar3 = null;
    target.mDateMonthYearTv = null;
    target.mDateMonthYearTvS = null;
    target.mTotalTimesS = null;
    target.mNoSignNumS = null;
    target.mLateNumS = null;
    target.mEarlyNumS = null;
    target.mLeaveNumS = null;
    target.mAttenDanceTimesS = null;
    target.mAttendanceLvS = null;
    target.mPublishView = null;
    target.mAttendanceRl = null;
    target.mAttendanceRlS = null;

    // Clearing the listeners stops the views from keeping the target reachable.
    toAddLeaveView.setOnClickListener(null);
    // Each stored view is dropped after its listener is removed, so this binding keeps no view
    // alive.
    toAddLeaveView = null;
    toCardView.setOnClickListener(null);
    toCardView = null;
    toTakeNoticeView.setOnClickListener(null);
    toTakeNoticeView = null;
    toAddMailView.setOnClickListener(null);
    toAddMailView = null;
    toAddCourseView.setOnClickListener(null);
    toAddCourseView = null;
    toDetailView.setOnClickListener(null);
    toDetailView = null;
    toDetailSView.setOnClickListener(null);
    toDetailSView = null;
    toStarDetailView.setOnClickListener(null);
    toStarDetailView = null;
    // The last of the nine clickable views; a view added in the constructor needs a matching pair
    // of lines here.
    toTakePhotoView.setOnClickListener(null);
    toTakePhotoView = null;
  }
}
