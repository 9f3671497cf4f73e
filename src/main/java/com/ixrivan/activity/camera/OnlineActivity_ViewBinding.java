/*
 * Resolves sixteen view fields of OnlineActivity from the source view by id and checks their
 * types. Four views get listeners, and the video control, screen switch and back-video buttons are
 * both fields and click targets. The constructor must run after the activity's content is in
 * place. The unbind method then reverses everything in one pass, after which this binding object
 * can no longer be used.
 */
package com.ixrivan.activity.camera;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivan.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * ButterKnife binding for OnlineActivity. It fills the player, list and title fields and routes four
 * views to click(View); unbind() undoes both.
 */
public class OnlineActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so that call clears the same activity's fields. Null afterwards marks the
   * binding as used.
   */
  private OnlineActivity target;

  /**
   * The clickable views are kept so unbind() can detach their listeners.
   */
  private View videoControllView;

  private View screenChangeView;

  private View backVideoView;

  private View leftBottonView;

  /**
   * Used when an activity binds itself, with no separate root view.
   */
  public OnlineActivity_ViewBinding(OnlineActivity target) {
    // Looks views up from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws when its id is absent from source, and the message names the field
   * or method. A layout missing any of these views therefore fails during binding rather than
   * later through a null field.
   */
  public OnlineActivity_ViewBinding(final OnlineActivity target, View source) {
    this.target = target;

    View view;
    target.mProgressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'mProgressText'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mErrorTv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'mErrorTv'", TextView.class);
    target.mPlayRl = Utils.findRequiredViewAsType(source, R.id.play_rl, "field 'mPlayRl'", RelativeLayout.class);
    target.mOnlineBg = Utils.findRequiredViewAsType(source, R.id.online_bg, "field 'mOnlineBg'", ImageView.class);
    target.mCamName = Utils.findRequiredViewAsType(source, R.id.cam_name, "field 'mCamName'", TextView.class);
    // A view that is both a field and a click target is looked up once. castView then checks its
    // type, so the field and the listener share the same view instance.
    view = Utils.findRequiredView(source, R.id.video_controll, "field 'mVideoControll' and method 'click'");
    target.mVideoControll = Utils.castView(view, R.id.video_controll, "field 'mVideoControll'", ImageView.class);
    videoControllView = view;
    // All four listeners forward to the single click(View). The debouncing base class drops clicks
    // that follow one another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.screen_change, "field 'mScreenChange' and method 'click'");
    target.mScreenChange = Utils.castView(view, R.id.screen_change, "field 'mScreenChange'", ImageView.class);
    screenChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The SurfaceView is bound as a plain field and gets no listener here.
    target.mRealPlaySv = Utils.findRequiredViewAsType(source, R.id.realplay_sv, "field 'mRealPlaySv'", SurfaceView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    target.mSchoolName = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'mSchoolName'", TextView.class);
    target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'mTopTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_video, "field 'mBackVideo' and method 'click'");
    target.mBackVideo = Utils.castView(view, R.id.back_video, "field 'mBackVideo'", ImageView.class);
    backVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Cast to the RefreshLayout interface, so the widget in the layout must implement it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.mOnlineNum = Utils.findRequiredViewAsType(source, R.id.online_num, "field 'mOnlineNum'", TextView.class);
    // The title's back button has no field, so only the view is kept, for removing its listener
    // later.
    view = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
    leftBottonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OnlineActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a later unbind stops at the check above, although
    // the local copy is still used below.
    this.target = null;

    // Every field set in the constructor is nulled, sixteen in all, so the activity no longer
    // points at these views.
    target.mProgressText = null;
    target.mProgressBar = null;
    target.mErrorTv = null;
    target.mPlayRl = null;
    target.mOnlineBg = null;
    target.mCamName = null;
    target.mVideoControll = null;
    target.mScreenChange = null;
    target.mRealPlaySv = null;
    target.mRecyclerView = null;
    target.mCenterText = null;
    target.mSchoolName = null;
    target.mTopTitle = null;
    target.mBackVideo = null;
    target.refreshLayout = null;
    target.mOnlineNum = null;

    // Clearing the listeners stops the views from keeping the target reachable.
    videoControllView.setOnClickListener(null);
    videoControllView = null;
    screenChangeView.setOnClickListener(null);
    screenChangeView = null;
    backVideoView.setOnClickListener(null);
    backVideoView = null;
    leftBottonView.setOnClickListener(null);
    leftBottonView = null;
  }
}
