package com.valvarex.rentroompro.ui.fragment;

import android.content.Intent;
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
import com.valvarex.rentroompro.ui.activity.BookedHomeDetailsActivity;
import com.valvarex.rentroompro.ui.activity.TripsActivity;
import com.valvarex.rentroompro.ui.adapter.recycler.TripsAdapter;

import java.util.ArrayList;

public class TripsHistoryFragment extends Fragment {

  @BindView(R.id.tripsRecycler) RecyclerView tripsRecycler;
  @BindView(R.id.empty_data_layout)
  View emptyDataLayout;

  TripsActivity activity;
  TripsAdapter historyAdapter;
  ArrayList<TripItem> historyTrips = new ArrayList<>();
  Unbinder unbinder;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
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
    return view;
  }

  private void getTripsHistory() {
    historyTrips.add(
        new TripItem(1, "Bright room with a fantastic view", "Sample Host", "2 guest - 7 nights",
            "https://homepages.cae.wisc.edu/~ece533/images/watch.png",getClickListener("1")));
    historyTrips.add(
        new TripItem(1, "Beautiful studio in the forest", "Demo Host", "4 guest - 10 nights",
            "https://homepages.cae.wisc.edu/~ece533/images/watch.png",getClickListener("2")));
    historyAdapter.notifyDataSetChanged();

    final boolean emptyViewVisible = historyTrips.size() == 0;
    tripsRecycler.setVisibility(emptyViewVisible ? View.GONE : View.VISIBLE);
    emptyDataLayout.setVisibility(emptyViewVisible ? View.VISIBLE : View.GONE);
  }

  private View.OnClickListener getClickListener(String bookingId)
  {
    return view -> {
    Intent intent = new Intent(activity, BookedHomeDetailsActivity.class);
    intent.putExtra("bookingId", bookingId);
    startActivity(intent);
  };
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }
}
