/*
 * Wires the five views of one template cell into a NoticeModelAdapter.ViewHolder. The constructor
 * is reached through ButterKnife.bind in that holder's constructor. It looks up each id under the
 * inflated item view and stores the view in the matching field, throwing if an id is missing or
 * has another view type. unbind nulls the fields and the target, so a second call throws.
 */
package com.ixrivan.activity.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivan.R;

public class NoticeModelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NoticeModelAdapter.ViewHolder target;

  public NoticeModelAdapter$ViewHolder_ViewBinding(NoticeModelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mView1 = Utils.findRequiredViewAsType(source, R.id.view_1, "field 'mView1'", LinearLayout.class);
    target.mView2 = Utils.findRequiredViewAsType(source, R.id.view_2, "field 'mView2'", RelativeLayout.class);
    target.mLabelImg = Utils.findRequiredViewAsType(source, R.id.label_img, "field 'mLabelImg'", ImageView.class);
    target.mTitle1 = Utils.findRequiredViewAsType(source, R.id.title_1, "field 'mTitle1'", TextView.class);
    target.mTitle2 = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'mTitle2'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeModelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mView1 = null;
    target.mView2 = null;
    target.mLabelImg = null;
    target.mTitle1 = null;
    target.mTitle2 = null;
  }
}
