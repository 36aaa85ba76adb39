/*
 * Checks where the launcher goes under Robolectric. Without a session, MainActivity finishes at
 * once and starts LoginSignUpActivity, whose tab strip has two tabs with the login tab first.
 * After signIn() runs, it stays open and starts nothing.
 */
package com.valvarex.rentroompro.ui.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.valvarex.rentroompro.AppTestBase;
import com.valvarex.rentroompro.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    @Test
    public void launcherWithoutSessionOpensSignIn() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        // getNextStartedActivity takes the recorded intent off the queue, so it is read once here
        // and then replayed to build the sign-in screen.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginSignUpActivity.class.getName(), next.getComponent().getClassName());

        LoginSignUpActivity signIn = Robolectric.buildActivity(LoginSignUpActivity.class, next).setup().get();
        TabLayout tabs = signIn.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals(signIn.getString(R.string.login), tabs.getTabAt(0).getText());
    }

    @Test
    public void launcherWithSessionOpensHome() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.isFinishing());
        // Null means no other activity was started, so MainActivity itself stays on screen.
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
