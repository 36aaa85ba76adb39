package com.valvarex.rentroompro.ui.activity;

import android.content.Context;
import android.content.Intent;

public class BookingsListActivity extends BaseActivity {

    private static final String IS_HISTORY = "isHistory";

    public static Intent getCallingIntent(Context context, boolean isHistory) {
        Intent intent = new Intent(context, BookingsListActivity.class);
        intent.putExtra(IS_HISTORY, isHistory);
        return intent;
    }
}
