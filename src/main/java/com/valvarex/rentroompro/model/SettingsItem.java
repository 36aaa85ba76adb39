package com.valvarex.rentroompro.model;

import android.view.View;

/**
 * One entry of the settings screen: its name and what a click on it does
 */
public class SettingsItem {

    private String settingName;

    /**
     * Runs when the entry is clicked. The item only holds it and never calls it itself.
     */
    private View.OnClickListener clickListener;

    public SettingsItem(String settingName, View.OnClickListener clickListener) {
        this.settingName = settingName;
        this.clickListener = clickListener;
    }

    public String getSettingName() {
        return settingName;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }
}
