package com.valvarex.rentroompro.ui.activity;

import android.content.Context;
import android.content.Intent;

public class SettingsActivity extends BaseActivity {

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }
}
