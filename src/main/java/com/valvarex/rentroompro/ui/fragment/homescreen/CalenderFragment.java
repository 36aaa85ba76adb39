/*
 * Lists the user's bookings for a month chosen from a spinner holding the current month and the
 * next two, fetched page by page with the stored user id and token. For each request the selected
 * row is turned back into a month number and a year. Every response fills the single upcomingTrips
 * list that backs both a horizontal and a vertical recycler. Offset 0 starts over and clears that
 * list. Later offsets arrive through onLoadMoreUpcomingData, the UpcomingInterface callback given
 * to the horizontal adapter, and append to it. The scroll listener that calls showLoading is
 * attached on each fresh load and removed once a page comes back empty.
 */
package com.valvarex.rentroompro.ui.fragment.homescreen;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.model.ScreenState;
import com.valvarex.rentroompro.model.TripItem;
import com.valvarex.rentroompro.network.APIClient;
import com.valvarex.rentroompro.network.APIInterface;
import com.valvarex.rentroompro.network.ParserUtils;
import com.valvarex.rentroompro.ui.activity.MainActivity;
import com.valvarex.rentroompro.ui.adapter.recycler.TripsAdapter;
import com.valvarex.rentroompro.ui.adapter.recycler.UpcomingBookingListAdapter;
import com.valvarex.rentroompro.util.UiUtils;
import com.valvarex.rentroompro.util.sharedpref.PrefUtils;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CalenderFragment extends Fragment implements UpcomingBookingListAdapter.UpcomingInterface {

    private MainActivity activity;

    @BindView(R.id.monthsSpinner)
    AppCompatSpinner monthsSpinner;

    @BindView(R.id.monthBookingRecycler)
    RecyclerView monthBookingRecycler;

    @BindView(R.id.allUpcomingRecycler)
    RecyclerView allUpcomingRecycler;

    @BindView(R.id.empty_data_layout)
    View emptyDataLayout;

    @BindView(R.id.monthBookingLoader)
    View monthBookingLoader;

    @BindView(R.id.upcomingBookingLoader)
    View upcomingBookingLoader;

    @BindView(R.id.view)
    View dividerView;

    @BindView(R.id.upcomingContainer)
    View upcomingContainer;

    private Unbinder unbinder;
    private APIInterface apiInterface;
    private PrefUtils prefUtils;

    /**
     * Parallel to displayMonths: the entry at each index holds the month name and year for the
     * spinner row at that index, which getUpcomingBookings reads by selected position.
     */
    private ArrayList<SpinnerData> months = new ArrayList<>();
    private ArrayList<String> displayMonths = new ArrayList<>();
    private ArrayList<TripItem> upcomingTrips = new ArrayList<>();

    private CharSequence dateFormat = "MMMM"; // Date Format example: December

    private UpcomingBookingListAdapter upcomingBookingListAdapter;

    private TripsAdapter upcomingAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // the retained fragment is attached to each new activity (as after rotation)
        activity = (MainActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes, and with it months, displayMonths and
        // upcomingTrips, while the views are rebuilt through onCreateView and onViewCreated.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_calender, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefUtils = PrefUtils.getInstance(getActivity());
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // The spinner must be filled first, because getUpcomingBookings, called from both recycler
        // setups, reads the selected position and the months entry at that index.
        setUpMonthSpinner();
        setUpUpcomingBookingRecycler();
        setAllUpcomingRecycler();
    }

    private void setUpUpcomingBookingRecycler(){
        // Passing this registers the fragment as the adapter's UpcomingInterface, so its load-more
        // requests reach onLoadMoreUpcomingData.
        upcomingBookingListAdapter = new UpcomingBookingListAdapter(activity, upcomingTrips, this);
        monthBookingRecycler.setHasFixedSize(true);
        monthBookingRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        monthBookingRecycler.setAdapter(upcomingBookingListAdapter);
        getUpcomingBookings(0);
    }

    private void setAllUpcomingRecycler() {
        allUpcomingRecycler.setLayoutManager(new LinearLayoutManager(activity));
        allUpcomingRecycler.setHasFixedSize(true);
        upcomingAdapter = new TripsAdapter(activity, upcomingTrips, false);
        allUpcomingRecycler.setAdapter(upcomingAdapter);
        getUpcomingBookings(0);
    }

    private void setUpMonthSpinner() {
        // Clearing is required because getMonthArrayForNextMonths appends and the retained
        // instance keeps these lists when the view is recreated; without it each rotation would
        // add three more rows.
        months.clear();
        displayMonths.clear();
        String[] monthsList = getMonthArrayForNextMonths(3);
        ArrayAdapter monthsAdapter = new ArrayAdapter<>(activity,
                android.R.layout.simple_spinner_dropdown_item, monthsList);
        monthsSpinner.setAdapter(monthsAdapter);
        monthsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getUpcomingBookings(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    /**
     * Starts at the current month and steps one month per entry, filling displayMonths and months
     * in the same order and returning displayMonths as an array. For 3 with a current month of
     * November, the rows are November, December and January, and January carries the following
     * year because Calendar.add rolls the year over. Zero returns an empty array and leaves both
     * lists untouched.
     */
    private String[] getMonthArrayForNextMonths(int nextMonths) {
        if (nextMonths == 0) {
            return new String[0];
        }
        Calendar cal = Calendar.getInstance();
        for (int i = 0; i < nextMonths; i++) {
            displayMonths.add(MessageFormat.format("{0} {1}",
                    DateFormat.format(dateFormat, cal.getTime()),
                    String.valueOf(cal.get(Calendar.YEAR)).replace(",", "")));
            months.add(new SpinnerData(String.valueOf(DateFormat.format(dateFormat, cal.getTime())),
                    String.valueOf(cal.get(Calendar.YEAR))));
            cal.add(Calendar.MONTH, 1);
        }
        return displayMonths.toArray(new String[0]);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings; because the instance is retained, it must not keep
        // the destroyed view's widgets.
        unbinder.unbind();
    }

    /**
     * Offset 0 is a fresh load: it switches to the loading state and clears upcomingTrips when the
     * response arrives. Any other offset keeps the list and appends to it.
     */
    private void getUpcomingBookings(int offset) {
        if (offset == 0)
            updateScreenState(ScreenState.STATE_LOADING);

        int mSelectedItemPosition = monthsSpinner.getSelectedItemPosition();
        Date date = null;
        try {
            // The stored month name is parsed back with the same MMMM pattern in the default
            // locale, so only the month field of the result is used; the year comes separately
            // from SpinnerData.
            date = new SimpleDateFormat("MMMM", Locale.getDefault())
                    .parse(months.get(mSelectedItemPosition).getMonth());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        // Calendar.MONTH is zero based, so a parsed January gives 0 and is sent as "1".
        String month = String.valueOf(cal.get(Calendar.MONTH) + 1);
        String year = months.get(mSelectedItemPosition).getYear();

        apiInterface.getUpcomingBookings(prefUtils.getIntValue("id", 0),
                prefUtils.getStringValue("token", ""),
                offset, month, year).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!isAdded()) return;
                updateScreenState(ScreenState.STATE_LOADED);
                // On a fresh load the previous month's trips are dropped; on a later page the
                // loading indicator turned on through showLoading is dismissed instead.
                if (offset == 0)
                    upcomingTrips.clear();
                else upcomingBookingListAdapter.dismissLoading();

                // A null body, or one that is not valid JSON, leaves this null and is handled as a
                // failure below.
                JSONObject jsonResponse = null;
                try {
                    jsonResponse = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (jsonResponse != null) {
                    if (jsonResponse.optString("success").equals("true")) {
                        JSONArray upcomingArray = jsonResponse.optJSONArray("data");
                        ArrayList<TripItem> upcomingData = ParserUtils.parseUpcomingData(upcomingArray);
                        // An empty page means this month has no more results, so the listener is
                        // detached and the horizontal list stops calling showLoading until the
                        // next fresh load re-adds it.
                        if (upcomingData.isEmpty()) {
                            monthBookingRecycler.removeOnScrollListener(upcomingScrollListener);
                        } else {
                            upcomingTrips.addAll(upcomingData);
                        }
                    } else {
                        // A response whose success is anything but "true" shows the server's error
                        // text, and visibility is still refreshed from the current list.
                        UiUtils.showShortToast(getActivity(), jsonResponse.optString("error"));
                    }
                    onDataSetChanged();
                } else {
                    // Reuses the failure path with a null Throwable, which onFailure never reads.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (!isAdded()) return;
                // A failure does not clear upcomingTrips, so the lists keep what they held;
                // visibility is recomputed from that list before the loaders are hidden.
                onDataSetChanged();
                updateScreenState(ScreenState.STATE_ERROR);
            }
        });
    }

    /**
     * Both adapters share upcomingTrips, so both are notified after the empty and content views
     * are switched.
     */
    private void onDataSetChanged() {
        if (!isAdded()) return;
        if (upcomingTrips.isEmpty()) {
            monthBookingRecycler.setVisibility(View.GONE);
            emptyDataLayout.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.GONE);
            upcomingContainer.setVisibility(View.GONE);
        } else {
            emptyDataLayout.setVisibility(View.GONE);
            dividerView.setVisibility(View.VISIBLE);
            monthBookingRecycler.setVisibility(View.VISIBLE);
            upcomingContainer.setVisibility(View.VISIBLE);
        }
        upcomingBookingListAdapter.notifyDataSetChanged();
        upcomingAdapter.notifyDataSetChanged();
    }


    private void updateScreenState(ScreenState state) {
        if (!isAdded()) return;
        switch (state) {
            case STATE_LOADING:
                // Re-attached on every fresh load so paging works again for the new month after an
                // empty page detached it.
                monthBookingRecycler.addOnScrollListener(upcomingScrollListener);
                emptyDataLayout.setVisibility(View.GONE);
                monthBookingRecycler.setVisibility(View.GONE);
                monthBookingLoader.setVisibility(View.VISIBLE);
                upcomingBookingLoader.setVisibility(View.VISIBLE);
                break;
            case STATE_LOADED:
                monthBookingLoader.setVisibility(View.GONE);
                upcomingBookingLoader.setVisibility(View.GONE);
                // Shown unconditionally here; onResponse calls onDataSetChanged right after, which
                // hides it again when the list is empty, so that order must be kept.
                monthBookingRecycler.setVisibility(View.VISIBLE);
                break;
            case STATE_ERROR:
                monthBookingLoader.setVisibility(View.GONE);
                upcomingBookingLoader.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Month name and year are kept as separate strings so the request can parse the month and send
     * the year unchanged.
     */
    public class SpinnerData {
        String month, year;

        SpinnerData(String month, String year) {
            this.month = month;
            this.year = year;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }
    }

    private RecyclerView.OnScrollListener upcomingScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Only a fully visible last item counts, so showLoading is called on each scroll event
            // while the horizontal list sits at its very end.
            int lastVisibleItems = layoutManager.findLastCompletelyVisibleItemPosition();
            if (lastVisibleItems == upcomingBookingListAdapter.getItemCount() - 1) {
                upcomingBookingListAdapter.showLoading();
            }
        }
    };

    @Override
    public void onLoadMoreUpcomingData(int offset) {
        getUpcomingBookings(offset);
    }

}
