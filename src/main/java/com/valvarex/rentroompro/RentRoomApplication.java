/*
 * Initializes the Facebook SDK once, when the app process is created and before any activity
 * starts, so later SDK calls have a ready context.
 */
package com.valvarex.rentroompro;

import android.app.Application;

import com.facebook.FacebookSdk;

public class RentRoomApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FacebookSdk.sdkInitialize(this);
    }
}
