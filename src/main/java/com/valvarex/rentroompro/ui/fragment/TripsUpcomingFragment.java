package com.valvarex.rentroompro.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.valvarex.rentroompro.ui.adapter.recycler.TripsAdapter;

import java.util.ArrayList;

public class TripsUpcomingFragment extends Fragment{


    Unbinder unbinder;

    @BindView(R.id.tripsRecycler)
    RecyclerView tripsRecycler;


    @BindView(R.id.empty_data_layout)
    View emptyDataLayout;


    Context activity;


    TripsAdapter upcomingAdapter;


    ArrayList<TripItem> upcomingTrips = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getActivity();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trips, container, false);
        unbinder = ButterKnife.bind(this, view);
        getUpcomingTrips();
        return view;

    }

    private void getUpcomingTrips() {

        upcomingTrips.add(new TripItem(1, "Bright room with a fantastic view", "Jordan Blake",
                "2 guest - 7 nights", "https://homepages.cae.wisc.edu/~ece533/images/watch.png",
                getClickListener("1")));
        upcomingTrips.add(new TripItem(1, "Beautiful studio in the forest", "Casey",
                "4 guest - 10 nights", "https://homepages.cae.wisc.edu/~ece533/images/watch.png",
                getClickListener("2")));
        upcomingAdapter.notifyDataSetChanged();

        tripsRecycler.setVisibility(upcomingTrips.size() == 0 ? View.GONE : View.VISIBLE);
        emptyDataLayout.setVisibility(upcomingTrips.size() == 0 ? View.VISIBLE : View.GONE);

    }

    private View.OnClickListener getClickListener(final String bookingId) {
        return view -> {
            Intent n = new Intent(activity, BookedHomeDetailsActivity.class);
            n.putExtra("bookingId", bookingId);
            startActivity(n);
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
