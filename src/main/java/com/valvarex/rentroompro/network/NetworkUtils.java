package com.valvarex.rentroompro.network;

import android.content.Context;

import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.util.UiUtils;

public class NetworkUtils {

    /**
     * Tells the user that an API call failed
     */
    public static void onApiError(Context context) {
        UiUtils.showShortToast(context, context.getString(R.string.something_went_wrong));
    }
}
