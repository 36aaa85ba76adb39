package com.valvarex.rentroompro.ui.activity;

import android.content.Context;
import android.content.Intent;

public class ChatScreenActivity extends BaseActivity {

    public static Intent getCallingIntent(Context context, String personName, int bookingId, String hostId, int userId, String userName) {
        Intent intent = new Intent(context, ChatScreenActivity.class);
        intent.putExtra("personName", personName);
        intent.putExtra("bookingId", bookingId);
        intent.putExtra("host_id", hostId);
        intent.putExtra("userId", userId);
        return intent;
    }
}
