/*
 * Connects NoticePreviewActivity's title, background image, notice title, description and web view
 * to its fields, and routes back-button taps to its click method. The one-argument constructor
 * searches the window's decor view, so setContentView must come first. Any missing or differently
 * typed view makes construction throw.
 */
package com.ixrivan.activity.notice;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivan.R;

public class NoticePreviewActivity_ViewBinding implements Unbinder {
  private NoticePreviewActivity target;

  private View leftBottonView;

  public NoticePreviewActivity_ViewBinding(NoticePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticePreviewActivity_ViewBinding(final NoticePreviewActivity target, View source) {
    this.target = target;

    View view;
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    target.mNoticeBg = Utils.findRequiredViewAsType(source, R.id.notice_bg, "field 'mNoticeBg'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDesTv = Utils.findRequiredViewAsType(source, R.id.des_tv, "field 'mDesTv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
    leftBottonView = view;
    // Taps are debounced, so a quick double tap on the back button calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoticePreviewActivity target = this.target;
    // Clearing target first makes unbind work once; a second call throws instead of touching the
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenterText = null;
    target.mNoticeBg = null;
    target.mTitle = null;
    target.mDesTv = null;
    target.mWebView = null;

    // Removing the listener releases the Activity it captured, which the back-button view would
    // otherwise keep reachable.
    leftBottonView.setOnClickListener(null);
    leftBottonView = null;
  }
}
