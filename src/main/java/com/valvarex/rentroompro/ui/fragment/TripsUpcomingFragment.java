/*
 * Shows the signed-in user's upcoming bookings as a list, or a placeholder layout when there are
 * none. When the view is created, the fragment binds its views and attaches an adapter over the
 * upcomingTrips list, then starts the request. loadTrips sends the call in the background. When a
 * response arrives, it refills that same list in place and runs a callback that refreshes the
 * adapter and switches between the list and the placeholder.
 */
package com.valvarex.rentroompro.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.model.TripItem;
import com.valvarex.rentroompro.network.APIClient;
import com.valvarex.rentroompro.network.APIInterface;
import com.valvarex.rentroompro.network.NetworkUtils;
import com.valvarex.rentroompro.network.ParserUtils;
import com.valvarex.rentroompro.ui.adapter.recycler.TripsAdapter;
import com.valvarex.rentroompro.util.UiUtils;
import com.valvarex.rentroompro.util.sharedpref.PrefUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TripsUpcomingFragment extends Fragment{


    Unbinder unbinder;

    @BindView(R.id.tripsRecycler)
    RecyclerView tripsRecycler;


    @BindView(R.id.empty_data_layout)
    View emptyDataLayout;


    Context activity;


    TripsAdapter upcomingAdapter;


    /**
     * The adapter holds this exact list object, and loadTrips clears and refills it in place, so
     * it must never be replaced by a new list.
     */
    ArrayList<TripItem> upcomingTrips = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once here and used as the Context for the layout manager, the adapter and the
        // preferences.
        this.activity = getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trips, container, false);
        // Must run before tripsRecycler or emptyDataLayout are used; the returned unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        tripsRecycler.setLayoutManager(new LinearLayoutManager(activity));
        upcomingAdapter = new TripsAdapter(activity, upcomingTrips, false);
        tripsRecycler.setAdapter(upcomingAdapter);
        // Called on every view creation, so coming back to this fragment reloads the bookings.
        getUpcomingTrips();
        return view;

    }

    private void getUpcomingTrips() {
        PrefUtils prefUtils = PrefUtils.getInstance(activity);
        // The user id and token come from preferences and fall back to 0 and an empty string if
        // they are not stored.
        loadTrips(this, APIClient.getClient().create(APIInterface.class).getUpcomingBookings(prefUtils.getIntValue("id", 0),
                prefUtils.getStringValue("token", ""), 0), upcomingTrips, () -> {
            upcomingAdapter.notifyDataSetChanged();

            // Visibility is chosen from the list size after the refill: with 0 trips the recycler
            // is GONE and the placeholder VISIBLE, and with 3 trips it is the other way round.
            tripsRecycler.setVisibility(upcomingTrips.size() == 0 ? View.GONE : View.VISIBLE);
            emptyDataLayout.setVisibility(upcomingTrips.size() == 0 ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * Fills trips with the host's bookings that the call answers, then runs onTripsChanged (both trips tabs)
     */
    static void loadTrips(Fragment fragment, Call<String> call, ArrayList<TripItem> trips, Runnable onTripsChanged) {
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The response can arrive after the fragment has left its activity; returning here
                // keeps the code from using a missing activity.
                if (!fragment.isAdded()) return;
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // optString gives an empty string when "success" is absent, so only the
                    // literal "true" counts as success. On failure the old list contents are kept
                    // and the server's error text is shown.
                    if (jsonObject.optString("success").equals("true")) {
                        trips.clear();
                        trips.addAll(ParserUtils.parseUpcomingData(jsonObject.optJSONArray("data")));
                    } else {
                        UiUtils.showShortToast(fragment.getActivity(), jsonObject.optString("error"));
                    }
                } catch (Exception e) {
                    // Any exception while reading the body, such as text that is not JSON, ends in
                    // the generic API error handling.
                    e.printStackTrace();
                    NetworkUtils.onApiError(fragment.getActivity());
                }
                // Runs after success, after a server error and after a parse failure alike, so the
                // views are refreshed once for every response.
                onTripsChanged.run();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a network failure only the error is reported; onTripsChanged is not run, so
                // the views keep their current state.
                if (fragment.isAdded()) NetworkUtils.onApiError(fragment.getActivity());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields that were set in onCreateView.
        unbinder.unbind();
    }
}
