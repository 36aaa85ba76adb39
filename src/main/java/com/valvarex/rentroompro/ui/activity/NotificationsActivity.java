package com.valvarex.rentroompro.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.valvarex.rentroompro.ui.adapter.recycler.NotificationsAdapter;

public class NotificationsActivity extends BaseActivity implements NotificationsAdapter.NotificationInterface {

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, NotificationsActivity.class);
    }

    @Override
    public void onLoadMoreNotifications(int position) {
    }
}
