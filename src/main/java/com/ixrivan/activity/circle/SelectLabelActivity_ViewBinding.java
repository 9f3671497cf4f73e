/*
 * Resolves the activity's title, list and label input by id into its fields. It gives the back and
 * add buttons debounced listeners that both call click(View). Both clickable views are kept here
 * so unbind() can detach them, and unbind() leaves the activity's three fields null.
 */
package com.ixrivan.activity.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivan.R;

/**
 * Butter Knife binding for SelectLabelActivity. It fills the annotated view fields and routes the
 * back and add clicks to click(View); unbind() undoes both.
 */
public class SelectLabelActivity_ViewBinding implements Unbinder {
  private SelectLabelActivity target;

  private View leftBottonView;

  private View addBtnView;

  public SelectLabelActivity_ViewBinding(SelectLabelActivity target) {
    // Used when the activity binds itself. Lookups start at the decor view, so setContentView has
    // to run earlier, as onCreate does before initUI.
    this(target, target.getWindow().getDecorView());
  }

  public SelectLabelActivity_ViewBinding(final SelectLabelActivity target, View source) {
    this.target = target;

    View view;
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLabelEt = Utils.findRequiredViewAsType(source, R.id.label_et, "field 'mLabelEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
    leftBottonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // add_btn is bound only for its click, so the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'click'");
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectLabelActivity target = this.target;
    // Once target is null the binding counts as cleared, and any further call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenterText = null;
    target.mRecyclerView = null;
    target.mLabelEt = null;

    leftBottonView.setOnClickListener(null);
    leftBottonView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;
  }
}
