/*
 * ButterKnife.bind creates this binding to fill DWebViewActivity's title and WebView fields and to
 * route the back button to click(View). unbind() clears the fields and the listener and may run
 * once per binding.
 */
package com.ixrivan.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivan.R;

public class DWebViewActivity_ViewBinding implements Unbinder {
  private DWebViewActivity target;

  private View viewLeftBotton;

  public DWebViewActivity_ViewBinding(DWebViewActivity target) {
    // Searches the window's decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public DWebViewActivity_ViewBinding(final DWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
    viewLeftBotton = view;
    // Clicks that come too quickly after one another are dropped by the debouncing listener before
    // click(View) is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DWebViewActivity target = this.target;
    // target is nulled first, so a second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenterText = null;
    target.mWebView = null;

    viewLeftBotton.setOnClickListener(null);
    viewLeftBotton = null;
  }
}
