/*
 * ButterKnife binding for RankActivity. It fills the title, date label, list and refresh-layout
 * fields and routes the back button to click(View). unbind() clears all four fields and the
 * listener, and throws if called a second time.
 */
package com.ixrivan.activity.attence;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivan.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class RankActivity_ViewBinding implements Unbinder {
  private RankActivity target;

  private View viewLeftBotton;

  public RankActivity_ViewBinding(RankActivity target) {
    // Uses the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RankActivity_ViewBinding(final RankActivity target, View source) {
    this.target = target;

    View view;
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    target.mRankDateTv = Utils.findRequiredViewAsType(source, R.id.rank_date_tv, "field 'mRankDateTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The view is cast to the RefreshLayout interface, so the layout's widget must implement it or
    // the lookup fails here.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
    viewLeftBotton = view;
    // The debouncing listener forwards to the activity's click(View), which tells views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RankActivity target = this.target;
    // Clearing target first makes any later unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenterText = null;
    target.mRankDateTv = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;

    // Removing the listener drops the view's reference to the activity.
    viewLeftBotton.setOnClickListener(null);
    viewLeftBotton = null;
  }
}
