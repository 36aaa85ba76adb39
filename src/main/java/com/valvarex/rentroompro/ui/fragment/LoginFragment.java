/*
 * Shows the email/password login screen and turns its clicks into calls on the hosting
 * LoginSignUpActivity. The activity validates the input, runs the login request and handles the
 * Google and Facebook sign-ins. A forgot-password dialog sends the typed email to the API and
 * shows the server's message as a toast. Every handler casts getActivity(), so this fragment works
 * only inside LoginSignUpActivity. View fields are valid only between onCreateView and
 * onDestroyView.
 */
package com.valvarex.rentroompro.ui.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.network.ApiCallback;
import com.valvarex.rentroompro.ui.activity.LoginSignUpActivity;
import com.valvarex.rentroompro.util.UiUtils;

import org.json.JSONObject;

public class LoginFragment extends Fragment {

    @BindView(R.id.email)
    EditText email;

    @BindView(R.id.password)
    EditText password;

    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // The bind result is kept so onDestroyView can release the views. The click handlers below
        // are attached by this same bind call.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.googleLogin)
    void googleLogin() {
        ((LoginSignUpActivity) getActivity()).googleSignIn();
    }

    @OnClick(R.id.fbLogin)
    void facebookLogin() {
        ((LoginSignUpActivity) getActivity()).facebookSignIn();
    }

    @OnClick({R.id.loginBtn, R.id.forgotPassword})
    void onViewClicked(View view) {
        // One handler serves both ids and branches on the clicked view's id. Any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.loginBtn:
                login();
                break;
            case R.id.forgotPassword:
                askForgotPasswordEmail();
                break;
        }
    }

    private void login() {
        LoginSignUpActivity activity = (LoginSignUpActivity) getActivity();
        // The email is trimmed but the password is not, so spaces typed in the password are sent
        // as they are.
        String emailText = email.getText().toString().trim();
        String passwordText = password.getText().toString();
        // Validation is up to the activity. When it fails, no request is built and nothing else
        // happens here.
        if (activity.isValidLogin(emailText, passwordText)) {
            activity.login(activity.apiInterface.loginUser(emailText, passwordText, "manual", "android", ""));
        }
    }

    private void askForgotPasswordEmail() {
        // The dialog gets its own EditText, so editing the email there does not change the login
        // form's email field.
        EditText forgotEmail = new EditText(getContext());
        forgotEmail.setHint(R.string.email);
        // Pre-fills the dialog with whatever is currently in the login email field.
        forgotEmail.setText(email.getText());
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.forgot_password)
                .setView(forgotEmail)
                .setPositiveButton(R.string.send, (dialog, which) -> sendForgotPassword(forgotEmail.getText().toString().trim()))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void sendForgotPassword(String emailText) {
        // The loading dialog is shown before the request is queued. The success callback shown
        // here only shows a toast with the server's "message" value, which may be empty if the key
        // is absent.
        UiUtils.showLoadingDialog(getContext());
        ((LoginSignUpActivity) getActivity()).apiInterface.forgotPassword(emailText).enqueue(new ApiCallback(getContext()) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                UiUtils.showShortToast(getContext(), jsonObject.optString("message"));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views here, since the fragment can outlive its view. After this,
        // email and password must not be read.
        unbinder.unbind();
    }
}
