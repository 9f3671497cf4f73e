/*
 * Connects ChooseRangeActivity's annotated fields and click handler to its views. The constructor
 * looks up each required view by id and assigns it to the activity. It also wires the back,
 * select-all and confirm views to the activity's click method. References to the clickable views
 * are kept so unbind can detach their listeners and null every field.
 */
package com.ixrivan.activity.circle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivan.R;

public class ChooseRangeActivity_ViewBinding implements Unbinder {
  private ChooseRangeActivity target;

  private View view7f08015a;

  private View view7f080241;

  private View view7f0800bb;

  public ChooseRangeActivity_ViewBinding(ChooseRangeActivity target) {
    // The single-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseRangeActivity_ViewBinding(final ChooseRangeActivity target, View source) {
    this.target = target;

    View view;
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSelectAllBtn = Utils.findRequiredViewAsType(source, R.id.select_all_btn, "field 'mSelectAllBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
    view7f08015a = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap reaches
    // click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_all, "method 'click'");
    view7f080241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'click'");
    view7f0800bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseRangeActivity target = this.target;
    // A second unbind fails fast, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenterText = null;
    target.mRecyclerView = null;
    target.mSelectAllBtn = null;

    // Removing the listeners drops the anonymous classes that hold a reference to the activity.
    view7f08015a.setOnClickListener(null);
    view7f08015a = null;
    view7f080241.setOnClickListener(null);
    view7f080241 = null;
    view7f0800bb.setOnClickListener(null);
    view7f0800bb = null;
  }
}
