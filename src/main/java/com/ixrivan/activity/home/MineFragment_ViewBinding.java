/*
 * Connects MineFragment to its layout: the head picture and three text views go into the
 * fragment's fields, and the head picture, managed-class row and logout button each send taps to
 * the fragment's click method through a debouncing listener. unbind nulls the fields, detaches the
 * three listeners and throws if it is called twice.
 */
package com.ixrivan.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivan.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View viewHeadPic;

  private View viewManageClassLv;

  private View viewLogoutBtn;

  /**
   * A missing id fails here with the field or method named in the message.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.head_pic, "field 'mHeadPic' and method 'click'");
    target.mHeadPic = Utils.castView(view, R.id.head_pic, "field 'mHeadPic'", ImageView.class);
    viewHeadPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mUserMobile = Utils.findRequiredViewAsType(source, R.id.user_mobile, "field 'mUserMobile'", TextView.class);
    target.mSchoolName = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'mSchoolName'", TextView.class);
    // The managed-class row and logout button have no field; they are kept here only so unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.manage_class_lv, "method 'click'");
    viewManageClassLv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_btn, "method 'click'");
    viewLogoutBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clearing target first is how a second unbind is detected.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadPic = null;
    target.mUserName = null;
    target.mUserMobile = null;
    target.mSchoolName = null;

    viewHeadPic.setOnClickListener(null);
    viewHeadPic = null;
    viewManageClassLv.setOnClickListener(null);
    viewManageClassLv = null;
    viewLogoutBtn.setOnClickListener(null);
    viewLogoutBtn = null;
  }
}
