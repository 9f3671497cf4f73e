/*
 * Connects ForgetPWDActivity's views and clicks using ButterKnife's binding classes. The
 * constructor looks up each required view by id, stores it in the activity's field, and attaches
 * debouncing listeners that send the three clickable views to the activity's click method. It
 * keeps its own references to those clickable views so that unbind can detach their listeners.
 * unbind clears the activity's fields and listeners and may run only once.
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

public class ForgetPWDActivity_ViewBinding implements Unbinder {
  private ForgetPWDActivity target;

  private View viewGetVcodeBtn;

  private View viewLeftBotton;

  private View viewConfirmBtn;

  public ForgetPWDActivity_ViewBinding(ForgetPWDActivity target) {
    // Searches from the window's decor view, so the layout must already be inflated by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPWDActivity_ViewBinding(final ForgetPWDActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description when the id is missing or the view
    // has another type, so a layout mismatch fails at bind time.
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    target.mInputAccountLv = Utils.findRequiredViewAsType(source, R.id.input_account_lv, "field 'mInputAccountLv'", LinearLayout.class);
    target.mInputPasswordLv = Utils.findRequiredViewAsType(source, R.id.input_password_lv, "field 'mInputPasswordLv'", LinearLayout.class);
    target.mInputConfirmLv = Utils.findRequiredViewAsType(source, R.id.input_confirm_lv, "field 'mInputConfirmLv'", LinearLayout.class);
    // The code button is both a field and a click source, so it is found once, then cast, and the
    // same view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.get_vcode_btn, "field 'mGetVcodeBtn' and method 'click'");
    target.mGetVcodeBtn = Utils.castView(view, R.id.get_vcode_btn, "field 'mGetVcodeBtn'", TextView.class);
    viewGetVcodeBtn = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before calling click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mAccountEt = Utils.findRequiredViewAsType(source, R.id.input_account_et, "field 'mAccountEt'", EditText.class);
    target.mVcodeEt = Utils.findRequiredViewAsType(source, R.id.input_vcode_et, "field 'mVcodeEt'", EditText.class);
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.input_pwd_et, "field 'mPwdEt'", EditText.class);
    target.mConfirmEt = Utils.findRequiredViewAsType(source, R.id.input_confirm_et, "field 'mConfirmEt'", EditText.class);
    // The back and confirm buttons are only click sources, so no activity field receives them.
    view = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
    viewLeftBotton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'click'");
    viewConfirmBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPWDActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenterText = null;
    target.mInputAccountLv = null;
    target.mInputPasswordLv = null;
    target.mInputConfirmLv = null;
    target.mGetVcodeBtn = null;
    target.mAccountEt = null;
    target.mVcodeEt = null;
    target.mPwdEt = null;
    target.mConfirmEt = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    viewGetVcodeBtn.setOnClickListener(null);
    viewGetVcodeBtn = null;
    viewLeftBotton.setOnClickListener(null);
    viewLeftBotton = null;
    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;
  }
}
