/*
 * ButterKnife binding for DeviceBandActivity. It looks up the four annotated views and sends
 * clicks on the get-code button, the back button and submit to target.click. unbind clears the
 * fields and removes the listeners.
 */
package com.ixrivan.activity.device;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrivan.R;

public class DeviceBandActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is caught.
   */
  private DeviceBandActivity target;

  /**
   * Each of these view fields is kept so unbind can remove the click listener set on that view.
   */
  private View view2131230977;

  private View view2131231066;

  private View view2131231360;

  /**
   * Uses the window's decor view as the root, so the content view must already be set, as onCreate
   * does before ButterKnife.bind.
   */
  public DeviceBandActivity_ViewBinding(DeviceBandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceBandActivity_ViewBinding(final DeviceBandActivity target, View source) {
    this.target = target;

    View view;
    target.mCenterText = Utils.findRequiredViewAsType(source, R.id.center_text, "field 'mCenterText'", TextView.class);
    // The get-code button is both a bound field and a click source, so it is looked up once and
    // then cast. A missing id or a wrong view type throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.get_vcode_btn, "field 'mGetVcodeBtn' and method 'click'");
    target.mGetVcodeBtn = Utils.castView(view, R.id.get_vcode_btn, "field 'mGetVcodeBtn'", TextView.class);
    view2131230977 = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call of click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mMobileEt = Utils.findRequiredViewAsType(source, R.id.mobile_et, "field 'mMobileEt'", TextView.class);
    target.mVcodeEt = Utils.findRequiredViewAsType(source, R.id.vcode_et, "field 'mVcodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.left_botton, "method 'click'");
    view2131231066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'click'");
    view2131231360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceBandActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenterText = null;
    target.mGetVcodeBtn = null;
    target.mMobileEt = null;
    target.mVcodeEt = null;

    view2131230977.setOnClickListener(null);
    view2131230977 = null;
    view2131231066.setOnClickListener(null);
    view2131231066 = null;
    view2131231360.setOnClickListener(null);
    view2131231360 = null;
  }
}
