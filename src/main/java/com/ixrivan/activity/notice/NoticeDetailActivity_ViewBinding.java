/*
 * Wires NoticeDetailActivity's view fields and tap handling to a view tree, and later undoes that
 * wiring. The constructor looks up each required view by resource id and casts it into the
 * activity's matching field. For eight of those views it installs a debouncing click listener that
 * forwards to the activity's single click(View) method, and it keeps the view so the listener can
 * be removed later. unbind() reverses all of this and may run only once per instance.
 */
package com.ixrivan.activity.notice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivan.R;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind() can clear the activity's fields; it is null after unbind, and that is how a
   * repeated unbind is detected.
   */
  private NoticeDetailActivity target;

  /**
   * The views kept in these fields exist only so unbind() can detach their listeners; main_view,
   * left_botton and more_btn have no field on the activity.
   */
  private View confirmTvClickView;

  private View praiseBtnClickView;

  private View shareBtnClickView;

  private View replaceEtClickView;

  private View addCommentBtnClickView;

  private View mainViewClickView;

  private View leftBottonClickView;

  private View moreBtnClickView;

  @UiThread
  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window; setContentView must already have run, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeDetailActivity_ViewBinding(final NoticeDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is absent under source; the quoted text only names
    // the field or method in that error.
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mReplaceRl = Utils.findRequiredViewAsType(source, R.id.replace_rl, "field 'mReplaceRl'", RelativeLayout.class);
    // When a view needs both a field and a click method, it is found once and then cast, so the
    // field and the listener share the same instance.
    view = Utils.findRequiredView(source, R.id.confrim_tv, "field 'mConfirmTv' and method 'click'");
    target.mConfirmTv = Utils.castView(view, R.id.confrim_tv, "field 'mConfirmTv'", TextView.class);
    confirmTvClickView = view;
    // A debouncing listener ignores further clicks until a re-enable posted to the main thread has
    // run, so a fast double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view calls the same click(View); the activity tells the sources apart by
        // view id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.praise_btn, "field 'mPraiseBtn' and method 'click'");
    target.mPraiseBtn = Utils.castView(view, R.id.praise_btn, "field 'mPraiseBtn'", ImageView.class);
    praiseBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn, "field 'mShareBtn' and method 'click'");
    target.mShareBtn = Utils.castView(view, R.id.share_btn, "field 'mShareBtn'", ImageView.class);
    shareBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mBottomPraiseNum = Utils.findRequiredViewAsType(source, R.id.bottom_praise_num, "field 'mBottomPraiseNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.replace_et, "field 'mReplaceEt' and method 'click'");
    target.mReplaceEt = Utils.castView(view, R.id.replace_et, "field 'mReplaceEt'", EditText.class);
    replaceEtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_comment_btn, "field 'mAddCommentBtn' and method 'click'");
    target.mAddCommentBtn = Utils.castView(view, R.id.add_comment_btn, "field 'mAddCommentBtn'", Button.class);
    addCommentBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Only the click method is bound for main_view, so there is no cast and no activity field to
    // set.
    view = Utils.findRequiredView(source, R.id.main_view, "method 'click'");
    mainViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
    leftBottonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_btn, "method 'click'");
    moreBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeDetailActivity target = this.target;
    // Because target is nulled just below, a second unbind on the same instance throws here
    // instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity must not touch these fields after unbinding, since they now hold null.
    target.mCenterText = null;
    target.mRecyclerView = null;
    target.mReplaceRl = null;
    target.mConfirmTv = null;
    target.mPraiseBtn = null;
    target.mShareBtn = null;
    target.mBottomPraiseNum = null;
    target.mReplaceEt = null;
    target.mAddCommentBtn = null;

    // Each listener is removed before its view reference is dropped, so the anonymous listeners,
    // which hold the activity, can no longer be reached through the views.
    confirmTvClickView.setOnClickListener(null);
    confirmTvClickView = null;
    praiseBtnClickView.setOnClickListener(null);
    praiseBtnClickView = null;
    shareBtnClickView.setOnClickListener(null);
    shareBtnClickView = null;
    replaceEtClickView.setOnClickListener(null);
    replaceEtClickView = null;
    addCommentBtnClickView.setOnClickListener(null);
    addCommentBtnClickView = null;
    mainViewClickView.setOnClickListener(null);
    mainViewClickView = null;
    leftBottonClickView.setOnClickListener(null);
    leftBottonClickView = null;
    moreBtnClickView.setOnClickListener(null);
    moreBtnClickView = null;
  }
}
