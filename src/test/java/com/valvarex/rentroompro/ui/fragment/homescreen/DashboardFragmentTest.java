/*
 * Tests the dashboard tab of MainActivity and the screens it opens, against the test backend. It
 * covers figures matching the server's dashboard data, transactions paging on scroll, upcoming and
 * past booking lists with their titles and counts, and error states. Most tests start from
 * openDashboard, which signs in and waits for the content layout. Failure cases stop the backend
 * or force every call to answer 500. pull fakes a swipe-to-refresh gesture so a failed dashboard
 * can load again.
 */
package com.valvarex.rentroompro.ui.fragment.homescreen;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.valvarex.rentroompro.AppTestBase;
import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.backend.Backend;
import com.valvarex.rentroompro.model.Booking;
import com.valvarex.rentroompro.network.APIClient;
import com.valvarex.rentroompro.network.APIInterface;
import com.valvarex.rentroompro.network.ParserUtils;
import com.valvarex.rentroompro.ui.activity.BookingsListActivity;
import com.valvarex.rentroompro.ui.activity.MainActivity;
import com.valvarex.rentroompro.ui.activity.TransactionListActivity;
import com.valvarex.rentroompro.util.sharedpref.PrefUtils;

import java.net.URI;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class DashboardFragmentTest extends AppTestBase {

    private MainActivity openDashboard() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // contentLayout turns visible once the dashboard has loaded, so its figures can be read
        // after this.
        waitUntil(() -> main.findViewById(R.id.contentLayout).getVisibility() == View.VISIBLE);
        return main;
    }

    private String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private int count(View recycler) {
        return ((RecyclerView) recycler).getAdapter().getItemCount();
    }

    @Test
    public void dashboardShowsTheServersFiguresAndBookings() throws Exception {
        MainActivity main = openDashboard();
        PrefUtils prefs = PrefUtils.getInstance(main);
        // The same dashboard request is sent directly with the stored id and token. Its data
        // object gives the expected earnings text.
        JSONObject data = new JSONObject(APIClient.getClient().create(APIInterface.class).getDashBoardData(
                prefs.getIntValue("id", 0), prefs.getStringValue("token", "")).execute().body()).getJSONObject("data");

        assertEquals(data.getString("current_month_earnings"), text(main, R.id.currentMonthEarnings));
        // The remaining figures and list sizes are checked against fixed values.
        assertEquals("5", text(main, R.id.upcomingBookings));
        assertEquals("7", text(main, R.id.completedBookings));
        assertEquals("5", text(main, R.id.totalReviews));
        assertEquals("4.6", text(main, R.id.ratings));
        assertEquals(5, count(main.findViewById(R.id.highlightBookingRecycler)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.dayEarningLayout).getVisibility());
        assertEquals(7, count(main.findViewById(R.id.dayEarningRecycler)));
    }

    @Test
    public void transactionsLoadASecondPage() throws Exception {
        MainActivity main = openDashboard();
        main.findViewById(R.id.viewDetailTransactions).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        TransactionListActivity transactions = Robolectric.buildActivity(TransactionListActivity.class, next).setup().get();
        RecyclerView recycler = transactions.findViewById(R.id.transactionRecycler);
        // The first page holds 10 transactions. Scrolling to the last of them, position 9, loads a
        // second page and brings the total to 14.
        waitUntil(() -> count(recycler) == 10);

        recycler.scrollToPosition(9);
        waitUntil(() -> count(recycler) == 14);
    }

    @Test
    public void upcomingAndPastBookingLists() throws Exception {
        MainActivity main = openDashboard();
        main.findViewById(R.id.upcomingBookingsLayout).performClick();
        // Upcoming bookings must list 5 entries under the upcoming title; past bookings must list
        // 9 under the past title.
        assertBookings(shadowOf(main).getNextStartedActivity(), R.string.upcoming_bookings, 5);

        // Idling between the clicks lets the first click's main-thread work finish before the
        // second layout is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.pastBookingsLayout).performClick();
        assertBookings(shadowOf(main).getNextStartedActivity(), R.string.past_bookings, 9);

        // each booking names the provider of its listing, not itself
        PrefUtils prefs = PrefUtils.getInstance(main);
        // Page 0 of the upcoming bookings is fetched and parsed directly, so each booking's
        // provider id can be checked against 1.
        String upcoming = APIClient.getClient().create(APIInterface.class).getUpcomingBookings(
                prefs.getIntValue("id", 0), prefs.getStringValue("token", ""), 0).execute().body();
        for (Booking booking : ParserUtils.parseBookings(new JSONObject(upcoming).getJSONArray("data"))) {
            assertEquals(1, booking.getProviderId());
        }
    }

    /** Pulls the list down as a finger does, far enough to refresh. */
    private static void pull(SwipeRefreshLayout swipe) {
        // The finger goes down at y=100 and then moves in steps of 50 from 150 to 1500. That is 28
        // moves and a 1400-pixel drag. Each event time is the down time plus y, and the finger
        // lifts at 1600 ms.
        long now = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 1500; y += 50) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 1600, MotionEvent.ACTION_UP, 100, 1500, 0));
        // the end of the spinner's move starts the refresh: it ends as a drawn frame, which Robolectric does not draw, ends it
        ReflectionHelpers.callInstanceMethod(swipe.getChildAt(1), "onAnimationEnd");
        // Idling then runs the main-thread work that the refresh started.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void failedDashboardShowsTheErrorAndLoadsAgainOnAPull() throws Exception {
        signIn();
        // The backend is stopped before the activity is built, so the first dashboard load fails.
        // nothingFound must show, with no refresh spinner left running.
        backend.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe);
        waitUntil(() -> main.findViewById(R.id.nothingFound).getVisibility() == View.VISIBLE);
        assertFalse(swipe.isRefreshing());

        // A new backend starts on the port taken from APIClient.BASE_URL, so the client reaches it
        // unchanged. signIn runs again before the pull.
        backend = Backend.start(URI.create(APIClient.BASE_URL).getPort());
        signIn();
        pull(swipe);
        waitUntil(() -> main.findViewById(R.id.contentLayout).getVisibility() == View.VISIBLE);

        // an answer that refuses is an error too, not a dashboard without figures
        PrefUtils.getInstance(main).setValue("token", "expired");
        // With the stored token set to "expired", the pull must end in the error state:
        // nothingFound visible, contentLayout gone and no spinner.
        pull(swipe);
        waitUntil(() -> main.findViewById(R.id.nothingFound).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.contentLayout).getVisibility());
        assertFalse(swipe.isRefreshing());
    }

    /** Opens the transactions and the upcoming bookings, which fail to load: each says so and shows no loader. */
    private static void assertListsShowTheirFailure(MainActivity main) throws Exception {
        // The toast count is taken first, so the end can check for exactly two new toasts, one per
        // screen.
        int toasts = ShadowToast.shownToastCount();
        TransactionListActivity transactions = Robolectric.buildActivity(TransactionListActivity.class,
                TransactionListActivity.getCallingIntent(main)).setup().get();
        // loading reaching GONE shows the screen hid its loader after the failure. The empty
        // layout must be visible in its place.
        waitUntil(() -> transactions.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, transactions.findViewById(R.id.empty_data_layout).getVisibility());
        BookingsListActivity bookings = Robolectric.buildActivity(BookingsListActivity.class,
                BookingsListActivity.getCallingIntent(main, false)).setup().get();
        waitUntil(() -> bookings.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, bookings.findViewById(R.id.empty_data_layout).getVisibility());
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
    }

    @Test
    public void listsThatFailToLoadHideTheirLoader() throws Exception {
        MainActivity main = openDashboard();
        // The helper runs twice: once with the backend stopped, and once with every call answered
        // with status 500 and an empty body.
        backend.stop();
        assertListsShowTheirFailure(main);
        answerEveryCallWith(500, "");
        assertListsShowTheirFailure(main);
    }

    private void assertBookings(Intent intent, int title, int bookings) throws Exception {
        BookingsListActivity list = Robolectric.buildActivity(BookingsListActivity.class, intent).setup().get();
        // The toolbar title must match the given string resource, then the list must reach the
        // expected count.
        assertEquals(list.getString(title), ((Toolbar) list.findViewById(R.id.toolbar)).getTitle());
        RecyclerView recycler = list.findViewById(R.id.transactionRecycler);
        waitUntil(() -> count(recycler) == bookings);
    }
}
