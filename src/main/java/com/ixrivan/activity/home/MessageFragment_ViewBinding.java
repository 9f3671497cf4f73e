/*
 * Connects MessageFragment to its inflated layout: each required view is found by id and stored in
 * the fragment's fields, and both tab views forward taps to the fragment's click method through a
 * debouncing listener. The tab views are also kept here so unbind can detach their listeners and
 * clear every field, and unbind can run only once.
 */
package com.ixrivan.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivan.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View viewMessageTab;

  private View viewNoticeTab;

  /**
   * findRequiredView throws if the layout lacks the id, naming the field and method from the
   * description string; castView checks the view's type.
   */
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.message_tab, "field 'mMessageTab' and method 'click'");
    target.mMessageTab = Utils.castView(view, R.id.message_tab, "field 'mMessageTab'", TextView.class);
    viewMessageTab = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the next frame, so a quick
    // double tap runs click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_tab, "field 'mNoticeTab' and method 'click'");
    target.mNoticeTab = Utils.castView(view, R.id.notice_tab, "field 'mNoticeTab'", TextView.class);
    viewNoticeTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mModuleLv = Utils.findRequiredViewAsType(source, R.id.module_lv, "field 'mModuleLv'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  /**
   * target is nulled on the first call, which is how a second call is caught and rejected.
   */
  @Override
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageTab = null;
    target.mNoticeTab = null;
    target.mModuleLv = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;

    viewMessageTab.setOnClickListener(null);
    viewMessageTab = null;
    viewNoticeTab.setOnClickListener(null);
    viewNoticeTab = null;
  }
}
