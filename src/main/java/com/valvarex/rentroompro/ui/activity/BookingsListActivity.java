/*
 * Hosts one BookingListFragment for either past or upcoming bookings, chosen by a boolean extra
 * that getCallingIntent sets. The same flag picks the toolbar title.
 */
package com.valvarex.rentroompro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.ui.fragment.BookingListFragment;

public class BookingsListActivity extends BaseActivity {

    /**
     * Extra key shared by getCallingIntent and onCreate.
     */
    private static final String IS_HISTORY = "isHistory";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public static Intent getCallingIntent(Context context, boolean isHistory) {
        Intent intent = new Intent(context, BookingsListActivity.class);
        intent.putExtra(IS_HISTORY, isHistory);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookings_list);
        ButterKnife.bind(this);

        // A missing extra reads as false, which gives the upcoming list.
        boolean isHistory = getIntent().getBooleanExtra(IS_HISTORY, false);
        toolbar.setTitle(isHistory ? R.string.past_bookings : R.string.upcoming_bookings);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // replace puts the chosen fragment into bookingsContainer and removes any fragment already
        // there.
        getSupportFragmentManager().beginTransaction().replace(R.id.bookingsContainer, BookingListFragment.getInstance(
                isHistory ? BookingListFragment.TRANSACTION_HISTORY : BookingListFragment.TRANSACTION_UPCOMING)).commit();
    }
}
