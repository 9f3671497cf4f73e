/*
 * Connects ManageClassListActivity's title and RecyclerView fields and its back-button handler to
 * views, and undoes that on unbind. Each lookup under the source view throws if the id is missing
 * or the view has another type. A click on left_botton is forwarded to target.click; unbind clears
 * both fields, removes that listener and may run only once.
 */
package com.ixrivan.activity.manageclass;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivan.R;

public class ManageClassListActivity_ViewBinding implements Unbinder {
  private ManageClassListActivity target;

  private View view7f08015a;

  public ManageClassListActivity_ViewBinding(ManageClassListActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public ManageClassListActivity_ViewBinding(final ManageClassListActivity target, View source) {
    this.target = target;

    View view;
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
    view7f08015a = view;
    // The debouncing listener suppresses rapid repeated clicks before they reach click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ManageClassListActivity target = this.target;
    // Calling unbind again throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenterText = null;
    target.mRecyclerView = null;

    // Clearing the listener releases the activity held by the anonymous listener.
    view7f08015a.setOnClickListener(null);
    view7f08015a = null;
  }
}
