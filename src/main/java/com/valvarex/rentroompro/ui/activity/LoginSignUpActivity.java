package com.valvarex.rentroompro.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.ui.adapter.viewpager.LoginSignUpPageAdapter;
import com.valvarex.rentroompro.ui.fragment.LoginFragment;
import com.valvarex.rentroompro.ui.fragment.SignUpFragment;

public class LoginSignUpActivity extends BaseActivity {

    @BindView(R.id.tabs)
    TabLayout tabs;

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_sign_up);
        ButterKnife.bind(this);

        LoginSignUpPageAdapter adapter = new LoginSignUpPageAdapter(getSupportFragmentManager());
        adapter.addFragment(new LoginFragment(), getString(R.string.login));
        adapter.addFragment(new SignUpFragment(), getString(R.string.sign_up));
        viewpager.setAdapter(adapter);
        tabs.setupWithViewPager(viewpager);
    }

    @OnClick(R.id.back_btn)
    protected void backPressed() {
        onBackPressed();
    }
}
