package com.ixrivan.activity.manageclass;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrivan.R;

/**
 * Fills the holder's two fields from one item view (des is not bound). Each id must exist in the
 * layout, or binding throws.
 */
public class TeacherGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeacherGridAdapter.ViewHolder target;

  public TeacherGridAdapter$ViewHolder_ViewBinding(TeacherGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
  }

  @Override
  public void unbind() {
    TeacherGridAdapter.ViewHolder target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mName = null;
  }
}
