/*
 * Wires PublishActivity to its layout. The constructor resolves nine required views into the
 * activity's fields and attaches one debounced listener per clickable view. Every listener
 * forwards to the activity's click(View), which tells the views apart by id. The clickable views
 * are remembered here so their listeners can be removed later. unbind() also nulls the activity's
 * fields, after which the activity must not touch them.
 */
package com.ixrivan.activity.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivan.R;

/**
 * ButterKnife binding for the circle PublishActivity. It fills the view fields and routes six views
 * to click(View); unbind() undoes both.
 */
public class PublishActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind(); its null value marks the binding as cleared.
   */
  private PublishActivity target;

  /**
   * The clickable views are kept so unbind() can detach their listeners.
   */
  private View leftBottonView;

  private View toChooseLabelView;

  private View toChooseRangeView;

  private View videoDeleteBtnView;

  private View publishBtnView;

  private View selectVideoView;

  public PublishActivity_ViewBinding(PublishActivity target) {
    // Looks views up from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. A missing id, or a view of the wrong class, throws
   * IllegalStateException naming the field or method. A layout change therefore fails at bind time
   * rather than as a later NullPointerException.
   */
  public PublishActivity_ViewBinding(final PublishActivity target, View source) {
    this.target = target;

    View view;
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    target.mSelectPicGridView = Utils.findRequiredViewAsType(source, R.id.select_pic_grid_view, "field 'mSelectPicGridView'", GridView.class);
    target.mSelectClassName = Utils.findRequiredViewAsType(source, R.id.select_class_name, "field 'mSelectClassName'", TextView.class);
    target.mSelectLabelName = Utils.findRequiredViewAsType(source, R.id.select_label_name, "field 'mSelectLabelName'", TextView.class);
    // The content field is bound as EditText, so the view with id_content_tv must be an EditText
    // or a subclass.
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.id_content_tv, "field 'mContentTv'", EditText.class);
    target.mProgressBg = Utils.findRequiredViewAsType(source, R.id.progress_bg, "field 'mProgressBg'", RelativeLayout.class);
    target.mProgressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'mProgressText'", TextView.class);
    target.mVideoRl = Utils.findRequiredViewAsType(source, R.id.video_rl, "field 'mVideoRl'", RelativeLayout.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mVideoView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
    leftBottonView = view;
    // DebouncingOnClickListener instances share one enabled flag that is reset by a runnable
    // posted to the main thread. A second tap before that runs, on this or any other debounced
    // view, is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view itself, and click(View) switches on its id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_choose_label, "method 'click'");
    toChooseLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_choose_range, "method 'click'");
    toChooseRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_delete_btn, "method 'click'");
    videoDeleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_btn, "method 'click'");
    publishBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // select_video has no case in click(); the id must still exist in activity_publish, or this
    // lookup throws.
    view = Utils.findRequiredView(source, R.id.select_video, "method 'click'");
    selectVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublishActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first lets the guard above reject every later call, even though the fields
    // are cleared afterwards.
    this.target = null;

    // After this point the activity's view fields read null, so any callback that runs after
    // unbinding must check them.
    target.mCenterText = null;
    target.mSelectPicGridView = null;
    target.mSelectClassName = null;
    target.mSelectLabelName = null;
    target.mContentTv = null;
    target.mProgressBg = null;
    target.mProgressText = null;
    target.mVideoRl = null;
    target.mVideoView = null;

    // Clearing the listeners stops the views from keeping the target reachable.
    leftBottonView.setOnClickListener(null);
    leftBottonView = null;
    toChooseLabelView.setOnClickListener(null);
    toChooseLabelView = null;
    toChooseRangeView.setOnClickListener(null);
    toChooseRangeView = null;
    videoDeleteBtnView.setOnClickListener(null);
    videoDeleteBtnView = null;
    publishBtnView.setOnClickListener(null);
    publishBtnView = null;
    selectVideoView.setOnClickListener(null);
    selectVideoView = null;
  }
}
