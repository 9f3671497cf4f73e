/*
 * Binds NoticeFollowActivity's title and list fields from the window's view tree and routes taps
 * on left_botton to its click method through a debouncing listener. unbind() clears those fields
 * and that listener, and throws if it is called a second time.
 */
package com.ixrivan.activity.notice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivan.R;

public class NoticeFollowActivity_ViewBinding implements Unbinder {
  private NoticeFollowActivity target;

  private View leftBottonClickView;

  @UiThread
  public NoticeFollowActivity_ViewBinding(NoticeFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeFollowActivity_ViewBinding(final NoticeFollowActivity target, View source) {
    this.target = target;

    View view;
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // left_botton has no field on the activity, so its view is kept here only so unbind() can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
    leftBottonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeFollowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenterText = null;
    target.mRecyclerView = null;

    leftBottonClickView.setOnClickListener(null);
    leftBottonClickView = null;
  }
}
