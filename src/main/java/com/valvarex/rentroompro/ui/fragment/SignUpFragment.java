/*
 * Shows the sign-up form and passes its input to the hosting LoginSignUpActivity. That activity
 * validates the email and password and runs the sign-up request through its login flow. Google and
 * Facebook buttons go to the same activity sign-in methods the login screen uses. The fragment
 * works only inside LoginSignUpActivity.
 */
package com.valvarex.rentroompro.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.ui.activity.LoginSignUpActivity;

public class SignUpFragment extends Fragment {

    @BindView(R.id.email)
    EditText email;

    @BindView(R.id.firstName)
    EditText firstName;

    @BindView(R.id.lastName)
    EditText lastName;

    @BindView(R.id.password)
    EditText password;

    @BindView(R.id.signUpBtn)
    Button signUpBtn;

    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.signUpBtn)
    void onSignUpClicked() {
        LoginSignUpActivity activity = (LoginSignUpActivity) getActivity();
        String emailText = email.getText().toString().trim();
        String passwordText = password.getText().toString();
        // Joins the trimmed first and last names and trims again. For "Ann" and an empty last
        // name, "Ann " becomes "Ann". If both are blank the name is "".
        String name = (firstName.getText().toString().trim() + " " + lastName.getText().toString().trim()).trim();
        // Only the email and password go through isValidLogin, so an empty name is still sent.
        if (activity.isValidLogin(emailText, passwordText)) {
            activity.login(activity.apiInterface.signUpUser(emailText, passwordText, name, "manual", "android", ""));
        }
    }

    @OnClick(R.id.googleSignUp)
    void googleSignUp() {
        ((LoginSignUpActivity) getActivity()).googleSignIn();
    }

    @OnClick(R.id.fbSignUp)
    void facebookSignUp() {
        ((LoginSignUpActivity) getActivity()).facebookSignIn();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView. Without it the fragment would keep references to
        // the destroyed views.
        unbinder.unbind();
    }
}
