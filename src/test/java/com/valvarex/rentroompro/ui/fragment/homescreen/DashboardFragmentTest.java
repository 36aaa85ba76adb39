package com.valvarex.rentroompro.ui.fragment.homescreen;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.valvarex.rentroompro.AppTestBase;
import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.network.APIClient;
import com.valvarex.rentroompro.network.APIInterface;
import com.valvarex.rentroompro.ui.activity.BookingsListActivity;
import com.valvarex.rentroompro.ui.activity.MainActivity;
import com.valvarex.rentroompro.ui.activity.TransactionListActivity;
import com.valvarex.rentroompro.util.sharedpref.PrefUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DashboardFragmentTest extends AppTestBase {

    private MainActivity openDashboard() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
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
        JSONObject data = new JSONObject(APIClient.getClient().create(APIInterface.class).getDashBoardData(
                prefs.getIntValue("id", 0), prefs.getStringValue("token", "")).execute().body()).getJSONObject("data");

        assertEquals(data.getString("current_month_earnings"), text(main, R.id.currentMonthEarnings));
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
        waitUntil(() -> count(recycler) == 10);

        recycler.scrollToPosition(9);
        waitUntil(() -> count(recycler) == 14);
    }

    @Test
    public void upcomingAndPastBookingLists() throws Exception {
        MainActivity main = openDashboard();
        main.findViewById(R.id.upcomingBookingsLayout).performClick();
        assertBookings(shadowOf(main).getNextStartedActivity(), R.string.upcoming_bookings, 5);

        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.pastBookingsLayout).performClick();
        assertBookings(shadowOf(main).getNextStartedActivity(), R.string.past_bookings, 9);
    }

    private void assertBookings(Intent intent, int title, int bookings) throws Exception {
        BookingsListActivity list = Robolectric.buildActivity(BookingsListActivity.class, intent).setup().get();
        assertEquals(list.getString(title), ((Toolbar) list.findViewById(R.id.toolbar)).getTitle());
        RecyclerView recycler = list.findViewById(R.id.transactionRecycler);
        waitUntil(() -> count(recycler) == bookings);
    }
}
