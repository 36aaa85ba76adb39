package com.valvarex.rentroompro.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.util.sharedpref.PrefUtils;

public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefUtils prefUtils = PrefUtils.getInstance(this);
        if (prefUtils.getIntValue("id", 0) == 0 || prefUtils.getStringValue("token", "").isEmpty()) {
            startActivity(new Intent(this, LoginSignUpActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
    }
}
