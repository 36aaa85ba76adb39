/*
 * Tests the host's profile tab, tab index 4, and the screens its menu opens. openProfile signs in,
 * stores a display name in preferences before MainActivity is built, and selects the tab.
 * openEntry clicks a menu row and returns the intent it started, which the tests use to build
 * NotificationsActivity and TripsActivity by hand. The tests cover the menu's targets,
 * notification paging and unread marks, and upcoming and completed trips with the review sheet.
 * They also check that a recreated tab view shows no duplicate trips, and that toasts appear when
 * every call fails.
 */
package com.valvarex.rentroompro.ui.fragment.homescreen;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valvarex.rentroompro.AppTestBase;
import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.ui.activity.BookedHomeDetailsActivity;
import com.valvarex.rentroompro.ui.activity.MainActivity;
import com.valvarex.rentroompro.ui.activity.NotificationsActivity;
import com.valvarex.rentroompro.ui.activity.PaymentsActivity;
import com.valvarex.rentroompro.ui.activity.SettingsActivity;
import com.valvarex.rentroompro.ui.activity.SubscriptionActivity;
import com.valvarex.rentroompro.ui.activity.TripsActivity;
import com.valvarex.rentroompro.ui.fragment.bottomsheet.RateStayBottomSheet;
import com.valvarex.rentroompro.util.sharedpref.PrefUtils;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileFragmentTest extends AppTestBase {

    private MainActivity openProfile() throws Exception {
        signIn();
        // Stored before MainActivity is built, so the name is in place when the profile view is
        // first filled.
        PrefUtils.getInstance(RuntimeEnvironment.getApplication()).setValue("name", "Maya Thompson");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.homeTabs)).getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private View item(RecyclerView recycler, int position) {
        recycler.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Scrolling then idling lays out the row at position; a position not laid out gives a null
        // holder and reading itemView throws.
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent openEntry(MainActivity main, int position) {
        item(main.findViewById(R.id.profileRecycler), position).performClick();
        // getNextStartedActivity takes the recorded intent off the queue, so each call sees only
        // its own click's intent, or null if the click started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    private static int count(RecyclerView recycler) {
        return recycler.getAdapter().getItemCount();
    }

    @Test
    public void profileShowsTheHostAndOpensItsScreens() throws Exception {
        MainActivity main = openProfile();
        assertEquals("Maya Thompson", ((TextView) main.findViewById(R.id.profileName)).getText().toString());

        // Rows 2 and 3 both open SubscriptionActivity and differ only in the isPurchaseScreen
        // extra checked below.
        Class<?>[] screens = {TripsActivity.class, NotificationsActivity.class, SubscriptionActivity.class,
                SubscriptionActivity.class, PaymentsActivity.class, SettingsActivity.class};
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i].getName(), openEntry(main, i).getComponent().getClassName());
        }
        // Each default is the opposite of the expected value, so an intent missing the extra fails
        // the check.
        assertTrue(openEntry(main, 2).getBooleanExtra("isPurchaseScreen", false));
        assertFalse(openEntry(main, 3).getBooleanExtra("isPurchaseScreen", true));
    }

    @Test
    public void notificationsLoadASecondPage() throws Exception {
        MainActivity main = openProfile();
        NotificationsActivity notifications =
                Robolectric.buildActivity(NotificationsActivity.class, openEntry(main, 1)).setup().get();
        RecyclerView recycler = notifications.findViewById(R.id.notificationsRecycler);
        // The first page holds ten notifications.
        waitUntil(() -> count(recycler) == 10);
        assertEquals("Liam Carter booked Sunny loft near Golden Gate Park for 3 nights.",
                ((TextView) item(recycler, 0).findViewById(R.id.notificationText)).getText().toString());
        // the three newest are unread
        for (int i = 0; i < 4; i++) {
            // For i of 0, 1 and 2 the unread mark is VISIBLE; at i = 3 it is INVISIBLE, keeping
            // its space in the row.
            assertEquals(i < 3 ? View.VISIBLE : View.INVISIBLE,
                    item(recycler, i).findViewById(R.id.unreadNotification).getVisibility());
        }

        // Scrolling to position 9, the last loaded row, is expected to request the next page,
        // which brings two more for twelve in all.
        recycler.scrollToPosition(9);
        waitUntil(() -> count(recycler) == 12);
    }

    @Test
    public void tripsShowTheHostsUpcomingAndCompletedBookings() throws Exception {
        MainActivity main = openProfile();
        TripsActivity trips = Robolectric.buildActivity(TripsActivity.class, openEntry(main, 0)).setup().get();
        List<Fragment> tabs = trips.getSupportFragmentManager().getFragments();
        RecyclerView upcoming = tabs.get(0).getView().findViewById(R.id.tripsRecycler);
        RecyclerView completed = tabs.get(1).getView().findViewById(R.id.tripsRecycler);
        // Each tab fragment loads its own list, so both counts are polled together: five upcoming
        // and nine completed.
        waitUntil(() -> count(upcoming) == 5 && count(completed) == 9);

        item(upcoming, 0).performClick();
        Intent details = shadowOf(trips).getNextStartedActivity();
        assertEquals(BookedHomeDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The first upcoming trip carries bookingId 1; the default 0 makes a missing extra fail.
        assertEquals(1, details.getIntExtra("bookingId", 0));

        // the latest past booking: Ava Robinson's 3 nights
        View past = item(completed, 0);
        assertEquals("Ava Robinson", ((TextView) past.findViewById(R.id.tripGuestName)).getText().toString());
        assertEquals("3 nights", ((TextView) past.findViewById(R.id.tripDuration)).getText().toString());
        // The review button shows RateStayBottomSheet; idling lets the fragment transaction run so
        // the sheet can be found by type.
        past.findViewById(R.id.reviewTrip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RateStayBottomSheet review = (RateStayBottomSheet) trips.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RateStayBottomSheet).findFirst().get();
        assertEquals("Sunny loft near Golden Gate Park",
                ((TextView) review.getDialog().findViewById(R.id.stayTitle)).getText().toString());
        review.dismiss();

        // a tab whose view is made again shows its trips once
        Fragment first = tabs.get(0);
        // Detaching and attaching destroys and recreates the first tab's view; the count must stay
        // 5 after settling, not grow with a second copy of the trips.
        trips.getSupportFragmentManager().beginTransaction().detach(first).commitNow();
        trips.getSupportFragmentManager().beginTransaction().attach(first).commitNow();
        settle();
        assertEquals(5, count(first.getView().findViewById(R.id.tripsRecycler)));
    }

    @Test
    public void screensWhoseListFailsSaySo() throws Exception {
        MainActivity main = openProfile();
        // Settles the profile's own loads before every call is made to fail, so the toast baseline
        // below is stable.
        settle();
        answerEveryCallWith(500, "");
        int toasts = ShadowToast.shownToastCount();
        NotificationsActivity notifications =
                Robolectric.buildActivity(NotificationsActivity.class, openEntry(main, 1)).setup().get();
        // With the first page failing, the notifications loader is hidden and the empty-data
        // layout is shown instead.
        waitUntil(() -> notifications.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, notifications.findViewById(R.id.empty_data_layout).getVisibility());
        // both trips tabs
        Robolectric.buildActivity(TripsActivity.class, openEntry(main, 0)).setup();
        // One toast from notifications and one from each of the two trips tabs make three.
        waitUntil(() -> ShadowToast.shownToastCount() == toasts + 3);
        // Settling and counting again shows that no further toast arrives after the three.
        settle();
        assertEquals(toasts + 3, ShadowToast.shownToastCount());
    }
}
