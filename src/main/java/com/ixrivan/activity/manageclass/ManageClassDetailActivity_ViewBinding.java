/*
 * Connects ManageClassDetailActivity's annotated fields and its click handler to views, and undoes
 * that on unbind. The constructor looks each id up under the source view; findRequiredViewAsType
 * throws if a view is missing or of the wrong type, so the layout must hold all five views and the
 * back button. A click on left_botton is forwarded to target.click. unbind nulls the fields and
 * removes the listener, and may run only once.
 */
package com.ixrivan.activity.manageclass;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivan.R;
import com.ixrivan.widget.MyGridView;

public class ManageClassDetailActivity_ViewBinding implements Unbinder {
  private ManageClassDetailActivity target;

  /**
   * Kept so unbind can find the view and remove the listener set on it.
   */
  private View view7f08015a;

  public ManageClassDetailActivity_ViewBinding(ManageClassDetailActivity target) {
    // Searches from the window's decor view, which covers the whole content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ManageClassDetailActivity_ViewBinding(final ManageClassDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    target.mTeaNum = Utils.findRequiredViewAsType(source, R.id.tea_num, "field 'mTeaNum'", TextView.class);
    target.mStuNum = Utils.findRequiredViewAsType(source, R.id.stu_num, "field 'mStuNum'", TextView.class);
    target.mTeaGridView = Utils.findRequiredViewAsType(source, R.id.tea_grid_view, "field 'mTeaGridView'", MyGridView.class);
    target.mStuGridView = Utils.findRequiredViewAsType(source, R.id.stu_grid_view, "field 'mStuGridView'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
    view7f08015a = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap does not
    // call click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ManageClassDetailActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenterText = null;
    target.mTeaNum = null;
    target.mStuNum = null;
    target.mTeaGridView = null;
    target.mStuGridView = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    view7f08015a.setOnClickListener(null);
    view7f08015a = null;
  }
}
