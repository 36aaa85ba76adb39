package com.valvarex.rentroompro.ui.activity;

import android.content.Context;
import android.content.Intent;

public class AddListingActivity extends BaseActivity {

    private static final String HOST_ID = "hostId";
    private static final String IS_ADDING_NEW = "isAddingNew";

    public static int hostIdForGlobalUse;

    public static Intent getCallingIntent(Context context, int hostId, boolean isAddingNew) {
        Intent intent = new Intent(context, AddListingActivity.class);
        intent.putExtra(HOST_ID, hostId);
        intent.putExtra(IS_ADDING_NEW, isAddingNew);
        return intent;
    }
}
