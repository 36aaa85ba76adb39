/*
 * Stand-in for the Facebook SDK's FacebookSdk (com.facebook:facebook-android-sdk); Facebook's sign-in
 * service is not rebuilt here: it only keeps the application context that the app hands it at start.
 */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /**
     * Before sdkInitialize this gives null, whereas the SDK throws.
     */
    public static Context getApplicationContext() {
        return applicationContext;
    }
}
