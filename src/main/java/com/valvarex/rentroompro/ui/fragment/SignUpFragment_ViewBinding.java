/*
 * Connects a SignUpFragment to its layout by storing the four text inputs and the sign-up button
 * in its fields and giving three views debounced click listeners that call the fragment's sign-up
 * methods. The clicked views are kept here so unbind can detach each listener after it nulls the
 * fields.
 */
package com.valvarex.rentroompro.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;

public class SignUpFragment_ViewBinding implements Unbinder {
  private SignUpFragment target;

  private View signUpBtnView;

  private View googleSignUpView;

  private View fbSignUpView;

  @UiThread
  public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
    this.target = target;

    View view;
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.firstName, "field 'firstName'", EditText.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.lastName, "field 'lastName'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    // The sign-up button serves both as a field and as a click target. It is looked up once as a
    // View, cast for the field, and the same view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.signUpBtn, "field 'signUpBtn' and method 'onSignUpClicked'");
    // The cast fails with an error naming signUpBtn if the view with that id is not a Button.
    target.signUpBtn = Utils.castView(view, R.id.signUpBtn, "field 'signUpBtn'", Button.class);
    signUpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpClicked();
      }
    });
    // The Google and Facebook buttons have no fields in the fragment; only their listeners are
    // set.
    view = Utils.findRequiredView(source, R.id.googleSignUp, "method 'googleSignUp'");
    googleSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.googleSignUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.fbSignUp, "method 'facebookSignUp'");
    fbSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.facebookSignUp();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.email = null;
    target.firstName = null;
    target.lastName = null;
    target.password = null;
    // Nulling signUpBtn does not remove its listener. That is done through signUpBtnView below,
    // which refers to the same view.
    target.signUpBtn = null;

    signUpBtnView.setOnClickListener(null);
    signUpBtnView = null;
    googleSignUpView.setOnClickListener(null);
    googleSignUpView = null;
    fbSignUpView.setOnClickListener(null);
    fbSignUpView = null;
  }
}
