/*
 * ButterKnife binding for CircleFragment. The constructor fills the back button, title and list
 * fields from the inflated view, and unbind sets those fields back to null.
 */
package com.ixrivan.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivan.R;

public class CircleFragment_ViewBinding implements Unbinder {
  private CircleFragment target;

  /**
   * Source is the inflated root passed to ButterKnife.bind in onCreateView. A missing id or a
   * wrong view type throws here.
   */
  public CircleFragment_ViewBinding(CircleFragment target, View source) {
    this.target = target;

    target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.left_botton, "field 'mLeftButton'", LinearLayout.class);
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CircleFragment target = this.target;
    // target is cleared by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftButton = null;
    target.mCenterText = null;
    target.mRecyclerView = null;
  }
}
