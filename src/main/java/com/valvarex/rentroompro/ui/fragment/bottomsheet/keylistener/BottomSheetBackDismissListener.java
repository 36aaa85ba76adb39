/*
 * Dismisses a dialog on the back key, then swallows further back presses for 500 ms through a
 * static flag shared by all instances.
 */
package com.valvarex.rentroompro.ui.fragment.bottomsheet.keylistener;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.KeyEvent;

public class BottomSheetBackDismissListener implements DialogInterface.OnKeyListener {

    public static boolean justTouched;

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(!justTouched) {
                dialog.dismiss();
                justTouched = true;
                new Handler().postDelayed(() -> justTouched = false, 500);
            }
            // Back is consumed even while ignored, so it never reaches the dialog's default
            // handling.
            return true;
        } else {
            return false;
        }
    }
}
