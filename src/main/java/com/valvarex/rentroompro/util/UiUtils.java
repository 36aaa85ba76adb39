/*
 * Shows short toasts and keeps a single loading dialog in a static field, so any screen can hide
 * it without holding a reference to it.
 */
package com.valvarex.rentroompro.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

public class UiUtils {

    private static ProgressDialog loadingDialog;

    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows a non-cancelable loading dialog until {@link #hideLoadingDialog()}
     */
    public static void showLoadingDialog(Context context) {
        // Dismisses any earlier dialog first, so it is not left on screen with nothing tracking
        // it.
        hideLoadingDialog();
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    public static void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }
}
