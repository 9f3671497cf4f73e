/*
 * Connects LoginActivity's annotated fields and its click method to views found under a root view.
 * The constructor fills five fields plus the mode switch and puts a listener on four views, each
 * of which calls target.click with the tapped view. unbind reverses this by nulling the fields and
 * removing each listener, and it may run only once.
 */
package com.ixrivan.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivan.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewSwitchModeTv;

  private View viewLoginBtn;

  private View viewGetVcodeBtn;

  private View viewForgetPwdTv;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root given, the activity's window decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or has the wrong type, naming the field in
    // the message.
    target.mLoginForm = Utils.findRequiredViewAsType(source, R.id.login_form, "field 'mLoginForm'", LinearLayout.class);
    target.mAccountEt = Utils.findRequiredViewAsType(source, R.id.input_account_et, "field 'mAccountEt'", EditText.class);
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.input_pwd_et, "field 'mPwdEt'", EditText.class);
    target.mInputVcodeLv = Utils.findRequiredViewAsType(source, R.id.input_vcode_lv, "field 'mInputVcodeLv'", LinearLayout.class);
    target.mVcodeEt = Utils.findRequiredViewAsType(source, R.id.input_vcode_et, "field 'mVcodeEt'", EditText.class);
    // The mode switch is both a bound field and a click target, so it is looked up once and then
    // cast separately.
    view = Utils.findRequiredView(source, R.id.switch_mode_tv, "field 'mSwitchModeTv' and method 'click'");
    target.mSwitchModeTv = Utils.castView(view, R.id.switch_mode_tv, "field 'mSwitchModeTv'", TextView.class);
    viewSwitchModeTv = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so a
    // double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The other three views are only click targets; they are kept so that unbind can remove their
    // listeners.
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'click'");
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_vcode_btn, "method 'click'");
    viewGetVcodeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_pwd_tv, "method 'click'");
    viewForgetPwdTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoginForm = null;
    target.mAccountEt = null;
    target.mPwdEt = null;
    target.mInputVcodeLv = null;
    target.mVcodeEt = null;
    target.mSwitchModeTv = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners, which capture target.
    viewSwitchModeTv.setOnClickListener(null);
    viewSwitchModeTv = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    viewGetVcodeBtn.setOnClickListener(null);
    viewGetVcodeBtn = null;
    viewForgetPwdTv.setOnClickListener(null);
    viewForgetPwdTv = null;
  }
}
