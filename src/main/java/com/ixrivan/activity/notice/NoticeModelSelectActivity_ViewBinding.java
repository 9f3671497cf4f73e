/*
 * Connects NoticeModelSelectActivity's title text, list and back button to its fields and click
 * method. The one-argument constructor searches the window's decor view, so it finds the views
 * only after setContentView. Each lookup throws if the id is absent or has another type. unbind
 * clears the fields and the back button's listener, and throws if called twice.
 */
package com.ixrivan.activity.notice;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivan.R;

public class NoticeModelSelectActivity_ViewBinding implements Unbinder {
  private NoticeModelSelectActivity target;

  private View leftBottonView;

  public NoticeModelSelectActivity_ViewBinding(NoticeModelSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeModelSelectActivity_ViewBinding(final NoticeModelSelectActivity target,
      View source) {
    this.target = target;

    View view;
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
    leftBottonView = view;
    // The debouncing listener drops a tap that arrives right after another, so a quick double tap
    // runs click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoticeModelSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenterText = null;
    target.mRecyclerView = null;

    leftBottonView.setOnClickListener(null);
    leftBottonView = null;
  }
}
