/*
 * Shows the signed-in user's past trips in a vertical list and swaps in an empty-state layout when
 * there are none. onCreate caches the host activity, and onCreateView binds the views, attaches an
 * adapter over historyTrips and starts the load. The request is built here, but running it and
 * filling the list is left to TripsUpcomingFragment.loadTrips, which then runs the refresh
 * callback.
 */
package com.valvarex.rentroompro.ui.fragment;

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
import com.valvarex.rentroompro.ui.activity.TripsActivity;
import com.valvarex.rentroompro.ui.adapter.recycler.TripsAdapter;
import com.valvarex.rentroompro.util.sharedpref.PrefUtils;

import java.util.ArrayList;

public class TripsHistoryFragment extends Fragment {

  @BindView(R.id.tripsRecycler) RecyclerView tripsRecycler;
  @BindView(R.id.empty_data_layout)
  View emptyDataLayout;

  TripsActivity activity;
  TripsAdapter historyAdapter;
  /**
   * The same list is given to the adapter and to loadTrips, and the callback only notifies the
   * adapter. The rows shown therefore depend on loadTrips filling this very list.
   */
  ArrayList<TripItem> historyTrips = new ArrayList<>();
  Unbinder unbinder;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The cast throws ClassCastException if the fragment is hosted by any activity other than
    // TripsActivity.
    activity = (TripsActivity) getActivity();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_trips, container, false);
    unbinder = ButterKnife.bind(this, view);
    tripsRecycler.setLayoutManager(new LinearLayoutManager(activity));
    tripsRecycler.setHasFixedSize(true);
    historyAdapter = new TripsAdapter(activity, historyTrips,true);
    tripsRecycler.setAdapter(historyAdapter);
    // The load starts only after the adapter is attached, so the refresh callback always finds
    // historyAdapter set.
    getTripsHistory();
    return view;
  }

  private void getTripsHistory() {
    PrefUtils prefUtils = PrefUtils.getInstance(activity);
    // The stored user id defaults to 0 and the token defaults to an empty string when nothing is
    // saved.
    TripsUpcomingFragment.loadTrips(this, APIClient.getClient().create(APIInterface.class).getHistoryBookings(
        prefUtils.getIntValue("id", 0), prefUtils.getStringValue("token", ""), 0), historyTrips, () -> {
      historyAdapter.notifyDataSetChanged();

      // For example, zero trips hides the recycler and shows emptyDataLayout. One or more trips
      // does the opposite.
      final boolean emptyViewVisible = historyTrips.size() == 0;
      tripsRecycler.setVisibility(emptyViewVisible ? View.GONE : View.VISIBLE);
      emptyDataLayout.setVisibility(emptyViewVisible ? View.VISIBLE : View.GONE);
    });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }
}
