/*
 * Fetches the dashboard report for the stored user id and token and fills the summary texts, a
 * highlight bookings list and a daily earnings list from it, hiding either list section when it
 * has no entries. getDashboardReport runs on each view creation and on each pull-to-refresh.
 * updateViewState switches among the loading panel, the content and the nothing-found view while
 * keeping the swipe spinner in step. Taps on the transactions and bookings areas open the matching
 * list screens.
 */
package com.valvarex.rentroompro.ui.fragment.homescreen;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.model.DashboardReport;
import com.valvarex.rentroompro.model.ScreenState;
import com.valvarex.rentroompro.network.APIClient;
import com.valvarex.rentroompro.network.APIInterface;
import com.valvarex.rentroompro.network.NetworkUtils;
import com.valvarex.rentroompro.network.ParserUtils;
import com.valvarex.rentroompro.ui.activity.BookingsListActivity;
import com.valvarex.rentroompro.ui.activity.TransactionListActivity;
import com.valvarex.rentroompro.ui.adapter.recycler.DashboardBookingListAdapter;
import com.valvarex.rentroompro.ui.adapter.recycler.EarningsAdapter;
import com.valvarex.rentroompro.util.UiUtils;
import com.valvarex.rentroompro.util.sharedpref.PrefUtils;

import java.text.MessageFormat;
import java.util.Date;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener {

    private Context context;

    private APIInterface apiInterface;
    private PrefUtils prefUtils;

    private Unbinder unbinder;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @BindView(R.id.nothingFound)
    View nothingFound;

    @BindView(R.id.loading)
    ViewGroup loading;

    @BindView(R.id.contentLayout)
    ViewGroup contentLayout;

    @BindView(R.id.currentMonthEarnings)
    TextView currentMonthEarnings;

    @BindView(R.id.currentMonthText)
    TextView currentMonthText;

    @BindView(R.id.upcomingBookings)
    TextView upcomingBookings;

    @BindView(R.id.completedBookings)
    TextView completedBookings;

    @BindView(R.id.totalReviews)
    TextView totalReviews;

    @BindView(R.id.ratings)
    TextView ratings;

    @BindView(R.id.highlightsLayout)
    View highlightsLayout;

    @BindView(R.id.highlightBookingRecycler)
    RecyclerView highlightBookingRecycler;

    @BindView(R.id.dayEarningLayout)
    View dayEarningLayout;

    @BindView(R.id.dayEarningRecycler)
    RecyclerView dayEarningRecycler;

    @BindView(R.id.numRatings)
    TextView numRatings;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for API calls, toasts and intents; onAttach runs before onCreate, which needs it
        // for PrefUtils.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining keeps the fields but not the report data, so onViewCreated fetches again
        // whenever the view is rebuilt.
        setRetainInstance(true);
        // Created here once, as a retained instance's onCreate is not repeated when its view is
        // recreated.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        prefUtils = PrefUtils.getInstance(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dashboard, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipe.setOnRefreshListener(this);
        getDashboardReport();
    }

    private void getDashboardReport() {
        // Turning the swipe spinner on inside this state covers the first load, where no pull
        // started it.
        updateViewState(ScreenState.STATE_LOADING);
        apiInterface.getDashBoardData(prefUtils.getIntValue("id", 0),
                prefUtils.getStringValue("token", ""))
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Callbacks can arrive after the fragment is detached, and then no view is
                        // updated.
                        if (!isAdded()) return;
                        JSONObject jsonResponse = null;
                        try {
                            jsonResponse = new JSONObject(response.body());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!isAdded()) return;
                        // A null body or invalid JSON leaves this null and is shown as the error
                        // state.
                        if (jsonResponse == null) {
                            updateViewState(ScreenState.STATE_ERROR);
                        } else {
                            // Content is shown before success is checked; the failure branch below
                            // switches back to the error state, so only a successful response
                            // keeps the content visible.
                            updateViewState(ScreenState.STATE_LOADED);
                            if (jsonResponse.optString("success").equals("true")) {
                                DashboardReport dashboardReport =
                                        ParserUtils
                                                .parseDashboardResponse(
                                                        jsonResponse.optJSONObject("data"));
                                onDashBoardResponse(dashboardReport);
                            } else {
                                UiUtils.showShortToast(context, jsonResponse.optString("error"));
                                // The server's error text is shown as a toast, then the
                                // nothing-found view replaces the content.
                                updateViewState(ScreenState.STATE_ERROR);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        if (!isAdded()) return;
                        NetworkUtils.onApiError(context);
                        // Reached when the call itself fails rather than returning a body, such as
                        // with no connection; NetworkUtils.onApiError gets the context before the
                        // nothing-found view is shown.
                        updateViewState(ScreenState.STATE_ERROR);
                    }
                });
    }

    private void onDashBoardResponse(DashboardReport dashboardReport) {
        // The parser's result can be null, and that is shown as the nothing-found state rather
        // than as partly filled content.
        if (dashboardReport == null) {
            updateViewState(ScreenState.STATE_ERROR);
            return;
        }
        currentMonthEarnings.setText(dashboardReport.getCurrentMonthEarningsText());
        // The month label comes from the device clock, not from the report, so it names the month
        // current when the response is displayed.
        currentMonthText.setText(
                MessageFormat.format("{0} Month earnings",
                        DateFormat.format("MMMM", new Date())));
        upcomingBookings.setText(dashboardReport.getTotalUpcomingTripsText());
        completedBookings.setText(dashboardReport.getTotalCompletedTripsText());
        totalReviews.setText(dashboardReport.getTotalReviewsText());
        ratings.setText(dashboardReport.getOverallRatingText());
        // Each section is hidden when its list is empty, but its recycler still gets an adapter
        // with that empty list.
        highlightsLayout.setVisibility(
                dashboardReport.getHighlightBookings().size() == 0 ? View.GONE : View.VISIBLE);
        // A new layout manager and adapter are set on every response, so a refresh replaces the
        // lists outright instead of updating existing adapters.
        highlightBookingRecycler.setLayoutManager(new LinearLayoutManager(context));
        highlightBookingRecycler.setAdapter(
                new DashboardBookingListAdapter(context, null,
                        dashboardReport.getHighlightBookings(), false));
        dayEarningLayout.setVisibility(
                dashboardReport.getDayEarnings().size() == 0 ? View.GONE : View.VISIBLE);
        dayEarningRecycler.setLayoutManager(new LinearLayoutManager(context));
        dayEarningRecycler.setAdapter(new EarningsAdapter(context, dashboardReport.getDayEarnings()));
    }

    private void updateViewState(ScreenState screenState) {
        if (!isAdded()) return;
        switch (screenState) {
            case STATE_LOADING:
                // On a pull-to-refresh the spinner is already running; for a load started in code
                // it is turned on here, so both paths look the same.
                if (!swipe.isRefreshing()) {
                    swipe.setRefreshing(true);
                }
                loading.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                nothingFound.setVisibility(View.GONE);
                break;
            case STATE_ERROR:
                swipe.setRefreshing(false);
                loading.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                nothingFound.setVisibility(View.VISIBLE);
                break;
            case STATE_LOADED:
                if (swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }
                loading.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                nothingFound.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick({
            R.id.viewDetailTransactions, R.id.upcomingBookingsLayout, R.id.pastBookingsLayout
    })
    protected void viewTransactionDetails(View view) {
        // The boolean passed to BookingsListActivity.getCallingIntent is true for the past
        // bookings area and false for the upcoming one.
        switch (view.getId()) {
            case R.id.viewDetailTransactions:
                startActivity(TransactionListActivity.getCallingIntent(context));
                break;
            case R.id.pastBookingsLayout:
                startActivity(BookingsListActivity.getCallingIntent(context, true));
                break;
            case R.id.upcomingBookingsLayout:
                startActivity(BookingsListActivity.getCallingIntent(context, false));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view bindings so the retained instance holds no widgets from the destroyed
        // layout.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Called by SwipeRefreshLayout when the user pulls; the spinner is already on, which
        // updateViewState checks before setting it.
        getDashboardReport();
    }

}
