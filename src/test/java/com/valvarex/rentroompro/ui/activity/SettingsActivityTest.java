/*
 * Drives the settings list of a signed-in host. Entry 0 opens a change-password form, entry 1 a
 * delete-account prompt, and entry 2 logs out. Password changes are judged by the toasts they
 * raise. Deleting the account and logging out must both finish the screen, start
 * LoginSignUpActivity, and leave the stored id and token at their defaults.
 */
package com.valvarex.rentroompro.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.valvarex.rentroompro.AppTestBase;
import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.util.sharedpref.PrefUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class SettingsActivityTest extends AppTestBase {

    private SettingsActivity settings;

    /**
     * Signing in before the activity is built gives every test a session.
     */
    @Before
    public void open() throws Exception {
        signIn();
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    /** Clicks the settings entry at this position and gives the dialog it opens, if any */
    private AlertDialog clickEntry(int position) {
        RecyclerView recycler = settings.findViewById(R.id.settingsRecycler);
        // Idling lets the recycler lay out its rows, so the view holder at this position exists
        // when it is clicked.
        ShadowLooper.idleMainLooper();
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        // If the click opens no dialog, this returns whatever AlertDialog was shown last, possibly
        // null. logOutSignsOut ignores the result.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void changePassword(String oldPassword, String newPassword, String confirmation) {
        // The form is the dialog's custom view, taken through its shadow. Its three fields are
        // filled before the positive button is pressed.
        View form = shadowOf(clickEntry(0)).getView();
        ((EditText) form.findViewById(R.id.oldPassword)).setText(oldPassword);
        ((EditText) form.findViewById(R.id.newPassword)).setText(newPassword);
        ((EditText) form.findViewById(R.id.confirmPassword)).setText(confirmation);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void waitForToast(String text) throws InterruptedException {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the screen has returned to the sign-in screen, and checks that the session is gone */
    private void signedOut() throws InterruptedException {
        waitUntil(settings::isFinishing);
        assertEquals(LoginSignUpActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // 0 and "" are the defaults passed in, so these checks hold only once the stored id and
        // token are gone or reset to those values.
        assertEquals(0, PrefUtils.getInstance(settings).getIntValue("id", 0));
        assertEquals("", PrefUtils.getInstance(settings).getStringValue("token", ""));
    }

    @Test
    public void changePasswordSendsTheNewOne() throws Exception {
        changePassword(HOST_PASSWORD, "new-secret", "new-secret");
        waitForToast("Your password has been changed");
    }

    @Test
    public void changePasswordRefusesDifferentConfirmationAndWrongOldPassword() throws Exception {
        changePassword(HOST_PASSWORD, "new-secret", "other-secret");
        // The mismatch toast is checked with no wait, so it must be raised during the click
        // itself. The wrong old password needs the server's answer, so that case waits.
        assertEquals(settings.getString(R.string.passwords_do_not_match), ShadowToast.getTextOfLatestToast());

        changePassword("wrong", "new-secret", "new-secret");
        waitForToast("The old password is incorrect");
        // A refused change leaves the user signed in on this screen.
        assertFalse(settings.isFinishing());
    }

    @Test
    public void deleteAccountSignsOut() throws Exception {
        AlertDialog dialog = clickEntry(1);
        ((EditText) shadowOf(dialog).getView()).setText(HOST_PASSWORD);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        signedOut();
    }

    @Test
    public void logOutSignsOut() throws Exception {
        clickEntry(2);
        signedOut();
    }
}
