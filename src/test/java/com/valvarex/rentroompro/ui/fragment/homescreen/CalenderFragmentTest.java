/*
 * Opens the home screen's calendar tab for a signed-in host. Checks the month spinner's labels and
 * the bookings shown for a chosen month. Entry 2 is the month two months ahead, which holds one
 * booking. A forced 500 for another month must show the empty layout and hide the month list.
 */
package com.valvarex.rentroompro.ui.fragment.homescreen;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.valvarex.rentroompro.AppTestBase;
import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.ui.activity.MainActivity;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class CalenderFragmentTest extends AppTestBase {

    @Test
    public void calendarShowsTheChosenMonthsBookings() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.homeTabs)).getTabAt(1).select();
        settle();

        AppCompatSpinner months = main.findViewById(R.id.monthsSpinner);
        Calendar inTwoMonths = Calendar.getInstance();
        inTwoMonths.add(Calendar.MONTH, 2);
        // Entries are "MonthName Year" counted from today. Calendar.add rolls the year over, so in
        // November entry 2 is January of the next year.
        assertEquals(DateFormat.format("MMMM", inTwoMonths.getTime()) + " " + inTwoMonths.get(Calendar.YEAR),
                months.getAdapter().getItem(2));

        // the seed has one upcoming booking two months ahead: the 11th, for 5 nights
        months.setSelection(2);
        settle();
        RecyclerView monthBookings = main.findViewById(R.id.monthBookingRecycler);
        RecyclerView allUpcoming = main.findViewById(R.id.allUpcomingRecycler);
        assertEquals(1, monthBookings.getAdapter().getItemCount());
        // getChildCount counts laid-out rows, so 1 means the upcoming list shows that single
        // booking.
        assertEquals(1, allUpcoming.getChildCount());
        // Check-in is the 11th of the month two months ahead, and check-out is 5 days later, the
        // 16th. The expected text joins the two "dd MMM yyyy" dates with a hyphen.
        LocalDate checkIn = LocalDate.now().withDayOfMonth(1).plusMonths(2).withDayOfMonth(11);
        DateTimeFormatter day = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);
        assertEquals(day.format(checkIn) + "-" + day.format(checkIn.plusDays(5)),
                ((TextView) allUpcoming.getChildAt(0).findViewById(R.id.tripDuration)).getText().toString());

        // a month that the server fails shows no bookings
        answerEveryCallWith(500, "");
        months.setSelection(1);
        settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_data_layout).getVisibility());
        assertEquals(View.GONE, monthBookings.getVisibility());
    }
}
