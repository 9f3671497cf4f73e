/*
 * Wires NoticePublishActivity's view fields and its click method to the inflated layout. The
 * constructor looks up each bound view by id under the source view and stores it in the activity's
 * fields. For the eight clickable ids it attaches a debouncing listener that forwards to click,
 * and it keeps each of those views so unbind can detach the listener later. unbind clears the
 * activity's fields and the listeners, and may be called only once.
 */
package com.ixrivan.activity.notice;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivan.R;

public class NoticePublishActivity_ViewBinding implements Unbinder {
  private NoticePublishActivity target;

  private View contentEtView;

  private View isConfirmView;

  private View toSeeBtnView;

  private View leftBottonView;

  private View selectModelBtnView;

  private View toChooseRangeView;

  private View contentLvView;

  private View submitBtnView;

  /**
   * Uses the window's decor view as the root, so setContentView must already have run;
   * NoticePublishActivity binds in initUI, after setContentView.
   */
  public NoticePublishActivity_ViewBinding(NoticePublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is missing or the view has the wrong type. The quoted
   * text names the field or method in the exception message.
   */
  public NoticePublishActivity_ViewBinding(final NoticePublishActivity target, View source) {
    this.target = target;

    View view;
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    target.mTitleEt = Utils.findRequiredViewAsType(source, R.id.title_et, "field 'mTitleEt'", EditText.class);
    // content_et is both a field and a click target, so it is looked up once as a plain View, then
    // cast to WebView and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.content_et, "field 'mContentEt' and method 'click'");
    target.mContentEt = Utils.castView(view, R.id.content_et, "field 'mContentEt'", WebView.class);
    contentEtView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap does not, for example, open two editor screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mScopeTxt = Utils.findRequiredViewAsType(source, R.id.scope_txt, "field 'mScopeTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.is_confirm, "field 'mIsConfirm' and method 'click'");
    target.mIsConfirm = Utils.castView(view, R.id.is_confirm, "field 'mIsConfirm'", Switch.class);
    isConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mNoticeBg = Utils.findRequiredViewAsType(source, R.id.notice_bg, "field 'mNoticeBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.to_see_btn, "field 'mToSeeBtn' and method 'click'");
    target.mToSeeBtn = Utils.castView(view, R.id.to_see_btn, "field 'mToSeeBtn'", TextView.class);
    toSeeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Views bound only for clicks (back, template, range, content row, submit) are stored here and
    // not in the activity.
    view = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
    leftBottonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_model_btn, "method 'click'");
    selectModelBtnView = view;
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
    view = Utils.findRequiredView(source, R.id.content_lv, "method 'click'");
    contentLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'click'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoticePublishActivity target = this.target;
    // A second unbind fails immediately, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the activity drop its view references. Removing the listeners
    // stops the retained views from calling click.
    target.mCenterText = null;
    target.mTitleEt = null;
    target.mContentEt = null;
    target.mScopeTxt = null;
    target.mIsConfirm = null;
    target.mNoticeBg = null;
    target.mToSeeBtn = null;

    contentEtView.setOnClickListener(null);
    contentEtView = null;
    isConfirmView.setOnClickListener(null);
    isConfirmView = null;
    toSeeBtnView.setOnClickListener(null);
    toSeeBtnView = null;
    leftBottonView.setOnClickListener(null);
    leftBottonView = null;
    selectModelBtnView.setOnClickListener(null);
    selectModelBtnView = null;
    toChooseRangeView.setOnClickListener(null);
    toChooseRangeView = null;
    contentLvView.setOnClickListener(null);
    contentLvView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
