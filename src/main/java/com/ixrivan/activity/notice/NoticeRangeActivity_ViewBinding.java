/*
 * Binds NoticeRangeActivity's title text and RecyclerView to the layout, and routes the back and
 * submit buttons to click through debouncing listeners. The two button views are kept only so
 * unbind can detach their listeners. unbind nulls the activity's fields and throws if it is called
 * twice.
 */
package com.ixrivan.activity.notice;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivan.R;

public class NoticeRangeActivity_ViewBinding implements Unbinder {
  private NoticeRangeActivity target;

  private View leftBottonView;

  private View submitBtnView;

  /**
   * Binds against the window's decor view. NoticeRangeActivity calls ButterKnife.bind on every
   * onResume, so a new binding is created each time.
   */
  public NoticeRangeActivity_ViewBinding(NoticeRangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeRangeActivity_ViewBinding(final NoticeRangeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws at bind time, naming the field or method.
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
    leftBottonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'click'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoticeRangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenterText = null;
    target.mRecyclerView = null;

    leftBottonView.setOnClickListener(null);
    leftBottonView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
