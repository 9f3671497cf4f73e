/*
 * Assigns the label list screen's title, RecyclerView and refresh layout from a source view and
 * sends debounced back-button clicks to the activity's click(View). unbind() clears the three
 * fields and the listener, and throws if it is called a second time.
 */
package com.ixrivan.activity.circle;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivan.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Binds the title, the list and the refresh layout, and routes back-button clicks to click().
 */
public class CircleLabelListActivity_ViewBinding implements Unbinder {
  private CircleLabelListActivity target;

  /**
   * Held only for unbind(), because the activity keeps no field for the back button.
   */
  private View leftBottonView;

  public CircleLabelListActivity_ViewBinding(CircleLabelListActivity target) {
    // The decor view is the root, so the content view must be set before this runs; the activity
    // binds in initUI after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CircleLabelListActivity_ViewBinding(final CircleLabelListActivity target, View source) {
    this.target = target;

    View view;
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // Cast to the RefreshLayout interface, so the view with this id must implement it or the
    // lookup throws.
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
    CircleLabelListActivity target = this.target;
    // Guards against a second unbind() after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenterText = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;

    leftBottonView.setOnClickListener(null);
    leftBottonView = null;
  }
}
