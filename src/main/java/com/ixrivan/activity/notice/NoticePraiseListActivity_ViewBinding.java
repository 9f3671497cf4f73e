/*
 * Connects NoticePraiseListActivity's title, list and refresh layout to its fields. Back-button
 * taps go to its click method through a debouncing listener that drops a tap arriving right after
 * another. The one-argument constructor searches the window's decor view, so setContentView must
 * have run first. Each required lookup throws if the id is missing or has a different type.
 */
package com.ixrivan.activity.notice;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivan.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class NoticePraiseListActivity_ViewBinding implements Unbinder {
  private NoticePraiseListActivity target;

  private View leftBottonView;

  public NoticePraiseListActivity_ViewBinding(NoticePraiseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticePraiseListActivity_ViewBinding(final NoticePraiseListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The view is checked against the RefreshLayout interface type, so the view under this id must
    // implement it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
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
    // Clearing target first makes unbind work once; a second call throws before any field is
    // touched.
    NoticePraiseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenterText = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;

    leftBottonView.setOnClickListener(null);
    leftBottonView = null;
  }
}
