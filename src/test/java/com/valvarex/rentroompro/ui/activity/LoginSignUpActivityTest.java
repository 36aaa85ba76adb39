/*
 * Drives LoginSignUpActivity's ViewPager pages, login at index 0 and sign-up at index 1, by typing
 * into and clicking views of the fragments the LoginSignUpPageAdapter holds. A fresh activity is
 * built before each test. Success is judged by the activity finishing, the next started activity
 * being MainActivity, and the session values in PrefUtils; failures are judged by toast text.
 */
package com.valvarex.rentroompro.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.valvarex.rentroompro.AppTestBase;
import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.ui.adapter.viewpager.LoginSignUpPageAdapter;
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

public class LoginSignUpActivityTest extends AppTestBase {

    private LoginSignUpActivity activity;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(LoginSignUpActivity.class).setup().get();
    }

    private View tab(int position) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        return ((LoginSignUpPageAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private static void type(View page, int id, String text) {
        ((TextView) page.findViewById(id)).setText(text);
    }

    /** Clicks as a user does: ButterKnife's click debouncing lets the next click through once the looper runs */
    private static void click(View page, int id) {
        page.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void waitForToast(String text) throws InterruptedException {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the screen has opened the home, and gives the stored session */
    private PrefUtils homeOpened() throws InterruptedException {
        // Success is asynchronous, so finishing is awaited before the started intent and stored
        // session are read.
        waitUntil(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        return PrefUtils.getInstance(activity);
    }

    @Test
    public void loginRefusesWrongPasswordThenSignsIn() throws Exception {
        View login = tab(0);
        type(login, R.id.email, HOST_EMAIL);
        type(login, R.id.password, "wrong");
        click(login, R.id.loginBtn);
        // The server refuses the wrong password, so the toast is awaited and the screen must stay
        // open.
        waitForToast("The email or password is incorrect");
        assertFalse(activity.isFinishing());

        type(login, R.id.password, HOST_PASSWORD);
        click(login, R.id.loginBtn);
        PrefUtils session = homeOpened();
        // The signed-in host is stored with id 1, and token, email and name are filled.
        assertEquals(1, session.getIntValue("id", 0));
        assertFalse(session.getStringValue("token", "").isEmpty());
        assertEquals(HOST_EMAIL, session.getStringValue("email", ""));
        assertFalse(session.getStringValue("name", "").isEmpty());
    }

    @Test
    public void loginRefusesEmptyOrMalformedFieldsBeforeAnyCall() {
        View login = tab(0);
        // Both the empty and the malformed email are checked without waiting, which shows they are
        // refused before any request; each click needs the looper idle so debouncing lets it
        // through.
        for (String email : new String[]{"", "host@"}) {
            type(login, R.id.email, email);
            click(login, R.id.loginBtn);
            assertEquals(activity.getString(R.string.enter_valid_email), ShadowToast.getTextOfLatestToast());
        }
        type(login, R.id.email, HOST_EMAIL);
        click(login, R.id.loginBtn);
        assertEquals(activity.getString(R.string.enter_password), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPasswordSendsTheAskedEmail() throws Exception {
        View login = tab(0);
        type(login, R.id.email, HOST_EMAIL);
        click(login, R.id.forgotPassword);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The forgot-password dialog starts with the email typed on the login page.
        assertEquals(HOST_EMAIL, ((EditText) shadowOf(dialog).getView()).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("We have sent a link to reset your password to " + HOST_EMAIL);
    }

    @Test
    public void signUpSignsTheNewHostIn() throws Exception {
        View signUp = tab(1);
        type(signUp, R.id.firstName, "Nina");
        type(signUp, R.id.lastName, "Stone");
        type(signUp, R.id.email, "nina@rentroom.test");
        type(signUp, R.id.password, "nina-pass");
        click(signUp, R.id.signUpBtn);
        PrefUtils session = homeOpened();
        assertEquals("Nina Stone", session.getStringValue("name", ""));
        assertEquals("nina@rentroom.test", session.getStringValue("email", ""));
    }

    @Test
    public void socialSignInNeedsTheProvidersAccount() throws Exception {
        // Without a provider account the social sign-in ends with the sign_in_cancelled toast.
        click(tab(0), R.id.fbLogin);
        assertEquals(activity.getString(R.string.sign_in_cancelled), ShadowToast.getTextOfLatestToast());

        // The test account is cleared in finally so it cannot reach later tests even if an
        // assertion fails.
        GoogleSignIn.setTestAccount("google-42", "ana@gmail.test", "Ana Google");
        try {
            click(tab(1), R.id.googleSignUp);
            PrefUtils session = homeOpened();
            assertEquals("Ana Google", session.getStringValue("name", ""));
            assertEquals("ana@gmail.test", session.getStringValue("email", ""));
        } finally {
            GoogleSignIn.setTestAccount(null, null, null);
        }
    }
}
