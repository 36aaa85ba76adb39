/*
 * Binds TripItem rows into item_trip views, showing each trip's name, image and date range.
 * Tapping a row opens BookedHomeDetailsActivity with the trip id under "bookingId". The isHistory
 * flag, fixed at construction, turns every row into the past-trip form: guest name and duration
 * replace host type and the check-in/check-out range, and a review button opens a
 * RateStayBottomSheet for that trip. The sheet appears only when the context is a TripsActivity or
 * MainActivity, because it needs that activity's fragment manager.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.model.TripItem;
import com.valvarex.rentroompro.ui.activity.BookedHomeDetailsActivity;
import com.valvarex.rentroompro.ui.activity.MainActivity;
import com.valvarex.rentroompro.ui.activity.TripsActivity;
import com.valvarex.rentroompro.ui.fragment.bottomsheet.RateStayBottomSheet;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;

public class TripsAdapter extends RecyclerView.Adapter<TripsAdapter.TripViewHolder> {

    Context context;

    LayoutInflater inflate;

    boolean isHistory;

    ArrayList<TripItem> trips;

    public TripsAdapter(Context context, ArrayList<TripItem> trips, boolean isHistory) {
        this.isHistory = isHistory;
        this.trips = trips;
        this.context = context;
        inflate = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onBindViewHolder(@NonNull TripViewHolder viewHolder, int i) {

        final TripItem trip = trips.get(i);

        viewHolder.tripName.setText(trip.getName());
        viewHolder.tripGuestName.setText(trip.getHostType());
        // Joins check-in and check-out with a hyphen, so "X" and "Y" give "X-Y".
        viewHolder.tripDuration.setText(String.format("%s-%s", trip.getCheckIn(), trip.getCheckOut()));
        // If the load fails, Glide shows user_placeholder. The request follows the context's
        // lifecycle.
        Glide.with(context).load(trip.getImage()).apply(new RequestOptions().error(R.drawable.user_placeholder)).into(viewHolder.tripImage);

        // The listener is replaced on every bind, and it captures the final trip, so a recycled
        // row always opens the trip it currently shows.
        viewHolder.root.setOnClickListener(v -> {
            Intent intent = new Intent(context, BookedHomeDetailsActivity.class);
            intent.putExtra("bookingId", trip.getId());
            context.startActivity(intent);
        });

        // These setters run after the defaults above, so they overwrite host type and the date
        // range on history rows.
        if (isHistory) {
            viewHolder.tripGuestName.setText(trip.getGuestName());
            viewHolder.tripDuration.setText(trip.getDuration());

            viewHolder.reviewTrip.setVisibility(View.VISIBLE);
            viewHolder.reviewTrip.setOnClickListener(v -> {
                // The sheet is declared as BottomSheetDialogFragment and cast back to
                // RateStayBottomSheet to receive the trip's id, user id and name.
                BottomSheetDialogFragment reviewBottomSheet = new RateStayBottomSheet();
                ((RateStayBottomSheet) reviewBottomSheet).setUserDetails(trip.getId(), trip.getUserId(), trip.getName(), 0, "");

                // If the context is neither of these activities, the sheet is built but never
                // shown.
                if (context instanceof TripsActivity) {
                    reviewBottomSheet.show(((TripsActivity) context).getSupportFragmentManager(), reviewBottomSheet.getTag());
                }

                if (context instanceof MainActivity) {
                    reviewBottomSheet.show(((MainActivity) context).getSupportFragmentManager(), reviewBottomSheet.getTag());
                }
            });
        } else {
            // Visibility is set in both branches because a recycled holder may still carry an
            // earlier row's state.
            viewHolder.reviewTrip.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return trips.size();
    }


    @NonNull
    @Override
    public TripViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent only supplies
        // layout params.
        View view = inflate.inflate(R.layout.item_trip, viewGroup, false);
        return new TripViewHolder(view);
    }

    class TripViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tripName)
        TextView tripName;
        @BindView(R.id.tripGuestName)
        TextView tripGuestName;
        @BindView(R.id.tripDuration)
        TextView tripDuration;
        @BindView(R.id.tripImage)
        CircularImageView tripImage;
        @BindView(R.id.recentMsgRoot)
        RelativeLayout root;
        @BindView(R.id.reviewTrip)
        Button reviewTrip;

        TripViewHolder(@NonNull View v) {
            super(v);
            // Fills the @BindView fields from v, and throws if item_trip lacks one of the ids.
            ButterKnife.bind(this, v);
        }
    }
}
