/*
 * Pairs a profile setting's display name and drawable resource id with the click listener to run
 * when it is tapped; after construction only the name can be changed.
 */
package com.valvarex.rentroompro.model;

import android.view.View;

/**
 * this is user profile setting data store class
 */

public class ProfileItem {
    private String settingName;

    /**
     * An Android drawable resource id, stored as a plain int.
     */
    private int settingDrawableRes;

    private View.OnClickListener clickListener;

    public ProfileItem(String settingName, int settingDrawableRes, View.OnClickListener clickListener) {
        this.settingName = settingName;
        this.settingDrawableRes = settingDrawableRes;
        this.clickListener = clickListener;
    }

    public String getSettingName() {
        return settingName;
    }

    public void setSettingName(String settingName) {
        this.settingName = settingName;
    }

    public int getSettingDrawableRes() {
        return settingDrawableRes;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
