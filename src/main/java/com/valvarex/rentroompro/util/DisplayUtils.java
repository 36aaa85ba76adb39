/*
 * Converts density-independent sizes to pixels and opens a bottom sheet dialog at full height. The
 * sheet method finds the BottomSheetBehavior through the content view's parent, so it must run
 * after the content is attached to its sheet. It does nothing when that parent carries some other
 * behavior.
 */
package com.valvarex.rentroompro.util;

import android.app.Activity;
import android.content.res.Resources;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.util.DisplayMetrics;
import android.view.View;

public class DisplayUtils {

    /**
     * Uses the system display density, not an activity's: 8dp at density 2.0 gives 16px.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Opens a bottom sheet dialog's content expanded to the whole screen height
     *
     * @param contentView the view set as the dialog's content; its parent carries the BottomSheetBehavior
     */
    public static void makeBottomSheetFullScreen(Activity activity, BottomSheetBehavior.BottomSheetCallback callback, View contentView) {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

        if (behavior instanceof BottomSheetBehavior) {
            BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;

            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            bottomSheetBehavior.setBottomSheetCallback(callback);
            // The peek height is set to the full screen height, so even the collapsed state shows
            // the whole sheet.
            bottomSheetBehavior.setPeekHeight(displayMetrics.heightPixels);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
