/*
 * Binds CircleDetailActivity's title, list, like button, like count, reply field and send button
 * into the activity's fields, and attaches debounced click listeners to three views that all call
 * the activity's click(View). Each lookup is required, so the constructor must run after the
 * activity's content view is set, or it throws for the first missing id. unbind() clears the
 * fields and detaches the listeners; it may run only once.
 */
package com.ixrivan.activity.circle;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivan.R;

/**
 * Looks up the views of CircleDetailActivity's layout, stores them in the activity's fields and
 * sends every bound click to the activity's click(View) method. unbind() undoes both.
 */
public class CircleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); null afterwards marks the binding as already
   * released.
   */
  private CircleDetailActivity target;

  /**
   * Kept only so unbind() can remove the listener; the same view is also stored in the activity's
   * mPraiseBtn.
   */
  private View praiseBtnClickView;

  private View addCommentBtnClickView;

  /**
   * The back button has no field in the activity, so this reference is unbind()'s only handle on
   * it.
   */
  private View leftBottonClickView;

  @UiThread
  public CircleDetailActivity_ViewBinding(CircleDetailActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleDetailActivity_ViewBinding(final CircleDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click binding; the description string names both so
    // an error message for a missing view points at each.
    view = Utils.findRequiredView(source, R.id.praise_btn, "field 'mPraiseBtn' and method 'click'");
    target.mPraiseBtn = Utils.castView(view, R.id.praise_btn, "field 'mPraiseBtn'", ImageView.class);
    praiseBtnClickView = view;
    // The debouncing listener drops a further click that arrives before the first one has been
    // handled, so a quick double tap does not call click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mBottomPraiseNum = Utils.findRequiredViewAsType(source, R.id.bottom_praise_num, "field 'mBottomPraiseNum'", TextView.class);
    target.mReplaceEt = Utils.findRequiredViewAsType(source, R.id.replace_et, "field 'mReplaceEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_comment_btn, "field 'mAddCommentBtn' and method 'click'");
    target.mAddCommentBtn = Utils.castView(view, R.id.add_comment_btn, "field 'mAddCommentBtn'", Button.class);
    addCommentBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Bound for the click only, with no field assignment.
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
    CircleDetailActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.mCenterText = null;
    target.mRecyclerView = null;
    target.mPraiseBtn = null;
    target.mBottomPraiseNum = null;
    target.mReplaceEt = null;
    target.mAddCommentBtn = null;

    // Detaching the listeners drops their anonymous classes' reference to the target activity.
    praiseBtnClickView.setOnClickListener(null);
    praiseBtnClickView = null;
    addCommentBtnClickView.setOnClickListener(null);
    addCommentBtnClickView = null;
    leftBottonClickView.setOnClickListener(null);
    leftBottonClickView = null;
  }
}
