/*
 * Lists bookings as tappable rows showing the user's picture, name, stay dates and a '#'-prefixed
 * unique code, and opens BookedHomeDetailsActivity for the tapped booking. The isHistory flag
 * given at construction is passed unchanged to every details screen the adapter opens. Paging goes
 * through TransactionInterface, whose onLoadMore receives the count of bookings already held. The
 * list is shared with the caller, which must notify the adapter after changing it.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.listener.OnLoadMoreListener;
import com.valvarex.rentroompro.model.Booking;
import com.valvarex.rentroompro.ui.activity.BookedHomeDetailsActivity;
import com.valvarex.rentroompro.util.GlideApp;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;

public class DashboardBookingListAdapter extends RecyclerView.Adapter<DashboardBookingListAdapter.BookingViewHOlder> {


    private ArrayList<Booking> bookings;
    private Context context;
    private LayoutInflater inflater;
    private TransactionInterface bookingInterface;
    /**
     * Fixed for the adapter's lifetime and only forwarded to the details screen.
     */
    private boolean isHistory;


    public DashboardBookingListAdapter(Context context, TransactionInterface bookingInterface, ArrayList<Booking> bookings, boolean isHistory) {
        this.isHistory = isHistory;
        this.bookingInterface = bookingInterface;
        this.bookings = bookings;
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onBindViewHolder(@NonNull BookingViewHOlder holder, int position) {
        Booking booking = bookings.get(position);
        holder.bookingName.setText(booking.getUserName());
        // Starts with the from-date alone; the to-date is joined only when it has text after
        // trimming, so from "A" and to "B" give "A - B", while a null or blank to-date leaves "A".
        StringBuilder duration = new StringBuilder().append(booking.getFromDate());
        if (booking.getToDate() != null && !booking.getToDate().trim().equals("")) {
            duration.append(" - ").append(booking.getToDate());
        }
        holder.bookingDuration.setText(duration.toString());
        // Prefixes the unique id with '#', so "AB12" is shown as "#AB12".
        holder.bookingId.setText(String.format("#%s", booking.getBookingUniqueId()));
        // The placeholder drawable shows until the picture loads, so a recycled row does not keep
        // showing the previous booking's picture.
        GlideApp.with(context).load(booking.getUserPicture()).placeholder(R.drawable.placeholder).into(holder.image);
        holder.bookingPaidDate.setText(booking.getHostName());
        // Each bind replaces the listener, so a tap opens the booking currently shown, using its
        // booking id rather than the unique id in the text, plus this adapter's isHistory flag.
        holder.root.setOnClickListener(v -> context.startActivity(BookedHomeDetailsActivity.getCallingIntent(context, booking.getBookingId(), isHistory)));
    }

    @Override
    public int getItemCount() {
        return bookings.size();
    }

    @NonNull
    @Override
    public BookingViewHOlder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_booking, parent, false);
        return new BookingViewHOlder(view);
    }


    /**
     * The current size is the offset; with 10 bookings loaded, onLoadMore receives 10. Nothing
     * happens when no interface was supplied.
     */
    public void showLoading() {
        if (bookingInterface != null) {
            bookingInterface.onLoadMore(bookings.size());
        }
    }

    /**
     * Extends OnLoadMoreListener, whose onLoadMore is what showLoading calls.
     */
    public interface TransactionInterface extends OnLoadMoreListener {
        void openTransaction(boolean isCompleted, int adapterPosition);
    }

    class BookingViewHOlder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        CircularImageView image;
        @BindView(R.id.bookingAmount)
        TextView bookingAmount;
        @BindView(R.id.bookingName)
        TextView bookingName;
        @BindView(R.id.bookingDuration)
        TextView bookingDuration;
        @BindView(R.id.bookingPaidDate)
        TextView bookingPaidDate;
        @BindView(R.id.recentMsgRoot)
        View root;
        @BindView(R.id.bookingId)
        TextView bookingId;

        BookingViewHOlder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; without it they stay null and binding a
            // row throws.
            ButterKnife.bind(this, itemView);
        }
    }

}
