package com.valvarex.rentroompro.ui.fragment;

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

public class LoginFragment extends Fragment {

    @BindView(R.id.email)
    EditText email;

    @BindView(R.id.password)
    EditText password;

    private Unbinder unbinder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.googleLogin)
    void googleLogin() {
    }

    @OnClick(R.id.fbLogin)
    void facebookLogin() {
    }

    @OnClick({R.id.loginBtn, R.id.forgotPassword})
    void onViewClicked(View view) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
