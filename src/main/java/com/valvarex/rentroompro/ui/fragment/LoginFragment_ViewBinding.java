/*
 * Connects a LoginFragment to its layout by storing the email and password inputs in its fields
 * and giving four views debounced click listeners that call its methods. Each clicked view is also
 * kept here so that unbind can detach its listener. The login button and the forgot-password link
 * share onViewClicked, and the handler tells them apart by the clicked view it receives.
 */
package com.valvarex.rentroompro.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * The four view fields are held only so unbind can remove their listeners. The fragment itself
   * never stores these views.
   */
  private View googleLoginView;

  private View fbLoginView;

  private View loginBtnView;

  private View forgotPasswordView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.googleLogin, "method 'googleLogin'");
    googleLoginView = view;
    // ButterKnife's DebouncingOnClickListener drops quick repeat taps, so a double tap does not
    // start two sign-ins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.googleLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.fbLogin, "method 'facebookLogin'");
    fbLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.facebookLogin();
      }
    });
    // loginBtn and forgotPassword both route to onViewClicked with the clicked view p0, so the
    // fragment must branch on that view's id.
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'onViewClicked'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forgotPassword, "method 'onViewClicked'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.password = null;

    // The anonymous listeners capture target, so each one is removed before the view reference is
    // dropped. After that, a view that outlives this binding no longer points back to the
    // fragment.
    googleLoginView.setOnClickListener(null);
    googleLoginView = null;
    fbLoginView.setOnClickListener(null);
    fbLoginView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
  }
}
