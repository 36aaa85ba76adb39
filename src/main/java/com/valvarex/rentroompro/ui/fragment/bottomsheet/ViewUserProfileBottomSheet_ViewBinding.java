/*
 * Connects the loading view, circular user image, and the name, description and details texts of a
 * ViewUserProfileBottomSheet. unbind nulls all five fields. Binding fails right away if any id is
 * missing or has the wrong view type.
 */
package com.valvarex.rentroompro.ui.fragment.bottomsheet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.valvarex.rentroompro.R;

public class ViewUserProfileBottomSheet_ViewBinding implements Unbinder {
  private ViewUserProfileBottomSheet target;

  @UiThread
  public ViewUserProfileBottomSheet_ViewBinding(ViewUserProfileBottomSheet target, View source) {
    this.target = target;

    // loading stays a plain View, so the sheet can only change things like its visibility.
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.userImage = Utils.findRequiredViewAsType(source, R.id.userImage, "field 'userImage'", CircularImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.userDescription = Utils.findRequiredViewAsType(source, R.id.userDescription, "field 'userDescription'", TextView.class);
    target.userDetails = Utils.findRequiredViewAsType(source, R.id.userDetails, "field 'userDetails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewUserProfileBottomSheet target = this.target;
    // A repeated unbind throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.userImage = null;
    target.userName = null;
    target.userDescription = null;
    target.userDetails = null;
  }
}
