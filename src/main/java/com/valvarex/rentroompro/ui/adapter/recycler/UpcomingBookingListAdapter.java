/*
 * Shows upcoming bookings as rows inflated from item_upcoming_booking_overview, each with its
 * TripItem's image and name. Tapping a row's root opens BookedHomeDetailsActivity with the item's
 * id under "bookingId", the same extra key the trips list uses. The list is held by reference, so
 * the caller's changes appear after the adapter is notified. showLoading asks the
 * UpcomingInterface for more data and passes how many bookings the list holds at that moment.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.model.TripItem;
import com.valvarex.rentroompro.ui.activity.BookedHomeDetailsActivity;

import java.util.ArrayList;

public class UpcomingBookingListAdapter extends RecyclerView.Adapter<UpcomingBookingListAdapter.UpcomingBookingViewHolder> {

    private Context context;

    private ArrayList<TripItem> bookingItems;

    private LayoutInflater layoutInflater;

    private UpcomingInterface upcomingInterface;

    /**
     * totalItemsCount is the list size when showLoading runs. For example, it is 10 with ten
     * bookings loaded.
     */
    public interface UpcomingInterface {
        void onLoadMoreUpcomingData(int totalItemsCount);
    }

    public UpcomingBookingListAdapter(Context context, ArrayList<TripItem> bookingItems, UpcomingInterface upcomingInterface) {
        this.bookingItems = bookingItems;
        this.context = context;
        this.upcomingInterface = upcomingInterface;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onBindViewHolder(@NonNull UpcomingBookingViewHolder holder, int position) {
        final TripItem item = bookingItems.get(position);
        // A new Glide load into the same ImageView replaces the earlier request, so a recycled row
        // does not end up with the previous booking's picture.
        Glide.with(context).load(item.getImage()).into(holder.bookingImage);
        holder.bookingName.setText(item.getName());

        // The listener is reset on each bind and captures the final item, so a tap always opens
        // the booking now shown.
        holder.root.setOnClickListener(v -> {
            Intent intent = new Intent(context, BookedHomeDetailsActivity.class);
            intent.putExtra("bookingId", item.getId());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return bookingItems.size();
    }

    @NonNull
    @Override
    public UpcomingBookingViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row. The parent gives the row
        // its layout params.
        View view = layoutInflater.inflate(R.layout.item_upcoming_booking_overview, viewGroup, false);
        return new UpcomingBookingViewHolder(view);
    }

    class UpcomingBookingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bookingImage)
        ImageView bookingImage;
        @BindView(R.id.bookingName)
        TextView bookingName;
        @BindView(R.id.bookingRoot)
        ViewGroup root;

        UpcomingBookingViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding throws if the row layout lacks bookingImage, bookingName or bookingRoot.
            ButterKnife.bind(this, itemView);
        }
    }

    public void showLoading() {
        // With no interface set, showLoading does nothing.
        if (upcomingInterface != null) {
            upcomingInterface.onLoadMoreUpcomingData(bookingItems.size());
        }
    }

    public void dismissLoading() {

    }
}
