/*
 * Connects a BookedHomeDetailsActivity to its layout. The constructor finds each required view by
 * id, checks it against the field's type and stores it in the activity. Nine clickable views also
 * get a debouncing click listener that passes the clicked view to the activity's single
 * onViewClicked handler, which must tell them apart by id. Each clickable view is kept in a field
 * here as well. unbind clears every activity field and detaches every listener, and those kept
 * views are how it reaches the listeners.
 */
package com.valvarex.rentroompro.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvarex.rentroompro.R;
import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.mikhaellopez.circularimageview.CircularImageView;

public class BookedHomeDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is null after unbind, and that is how a second unbind is detected.
     */
    private BookedHomeDetailsActivity target;

    /**
     * unbind nulls the activity's fields before it detaches listeners, so it reads this and the
     * other saved click views instead.
     */
    private View messageView;

    private View cancelView;

    private View reviewView;

    private View cancelReservationView;

    private View phoneNoView;

    private View viewRatingView;

    private View messageGuestView;

    private View paymentLayoutView;

    /**
     * profileLayout has no field in the activity, so this is the only reference unbind can use to
     * detach its listener.
     */
    private View profileLayoutView;

    @UiThread
    public BookedHomeDetailsActivity_ViewBinding(BookedHomeDetailsActivity target) {
        // Uses the window's decor view as the root for all lookups below.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookedHomeDetailsActivity_ViewBinding(final BookedHomeDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class. The quoted text names the field in that error.
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ViewGroup.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.bookedGuestImage = Utils.findRequiredViewAsType(source, R.id.bookedGuestImage, "field 'bookedGuestImage'", ImageView.class);
        target.bookedGuestName = Utils.findRequiredViewAsType(source, R.id.bookedGuestName, "field 'bookedGuestName'", TextView.class);
        target.cancelledText = Utils.findRequiredViewAsType(source, R.id.cancelledText, "field 'cancelledText'", TextView.class);
        // For clickable views the lookup and the cast are split. The raw view gets the listener
        // and is saved here, while castView checks it and narrows it for the activity field.
        view = Utils.findRequiredView(source, R.id.message, "field 'message' and method 'onViewClicked'");
        target.message = Utils.castView(view, R.id.message, "field 'message'", FloatingActionButton.class);
        messageView = view;
        // DebouncingOnClickListener drops further clicks until its posted re-enable runs, so a
        // quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view on; the same handler serves all nine clickable views.
                target.onViewClicked(p0);
            }
        });
        // Same pattern as message: the view is found, cast for the field, saved for unbind and
        // given a forwarding listener.
        view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
        target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", FloatingActionButton.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The review button follows the same find, cast, save and listen steps.
        view = Utils.findRequiredView(source, R.id.review, "field 'review' and method 'onViewClicked'");
        target.review = Utils.castView(view, R.id.review, "field 'review'", FloatingActionButton.class);
        reviewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.bookedDescription = Utils.findRequiredViewAsType(source, R.id.bookedDescription, "field 'bookedDescription'", ReadMoreTextView.class);
        target.checkInTime = Utils.findRequiredViewAsType(source, R.id.checkInTime, "field 'checkInTime'", TextView.class);
        target.checkOutTime = Utils.findRequiredViewAsType(source, R.id.checkOutTime, "field 'checkOutTime'", TextView.class);
        target.bookedDuration = Utils.findRequiredViewAsType(source, R.id.bookedDuration, "field 'bookedDuration'", TextView.class);
        target.totalGuests = Utils.findRequiredViewAsType(source, R.id.totalGuests, "field 'totalGuests'", TextView.class);
        target.cancelledReason = Utils.findRequiredViewAsType(source, R.id.cancelledReason, "field 'cancelledReason'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // The layout id bookingId is stored in the differently named field bookingIdText.
        target.bookingIdText = Utils.findRequiredViewAsType(source, R.id.bookingId, "field 'bookingIdText'", TextView.class);
        target.totalPayout = Utils.findRequiredViewAsType(source, R.id.totalPayout, "field 'totalPayout'", TextView.class);
        // A TextView used as a button, bound with the same click pattern as the floating buttons.
        view = Utils.findRequiredView(source, R.id.cancelReservation, "field 'cancelReservation' and method 'onViewClicked'");
        target.cancelReservation = Utils.castView(view, R.id.cancelReservation, "field 'cancelReservation'", TextView.class);
        cancelReservationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The layout id userName maps to the field userNameText.
        target.userNameText = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userNameText'", TextView.class);
        // The view must be a CircularImageView, or the lookup throws.
        target.profileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'profileImage'", CircularImageView.class);
        // phoneNo is both shown as text and handled as a click by the shared handler.
        view = Utils.findRequiredView(source, R.id.phoneNo, "field 'phoneNo' and method 'onViewClicked'");
        target.phoneNo = Utils.castView(view, R.id.phoneNo, "field 'phoneNo'", TextView.class);
        phoneNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.totalAmt = Utils.findRequiredViewAsType(source, R.id.totalAmt, "field 'totalAmt'", TextView.class);
        target.serviceFee = Utils.findRequiredViewAsType(source, R.id.serviceFee, "field 'serviceFee'", TextView.class);
        target.paidAmount = Utils.findRequiredViewAsType(source, R.id.paidAmount, "field 'paidAmount'", TextView.class);
        target.paymentMode = Utils.findRequiredViewAsType(source, R.id.paymentMode, "field 'paymentMode'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        // viewRating is a clickable TextView, wired like the others.
        view = Utils.findRequiredView(source, R.id.viewRating, "field 'viewRating' and method 'onViewClicked'");
        target.viewRating = Utils.castView(view, R.id.viewRating, "field 'viewRating'", TextView.class);
        viewRatingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A whole LinearLayout row acts as a button here, cast to LinearLayout for its field.
        view = Utils.findRequiredView(source, R.id.messageGuest, "field 'messageGuest' and method 'onViewClicked'");
        target.messageGuest = Utils.castView(view, R.id.messageGuest, "field 'messageGuest'", LinearLayout.class);
        messageGuestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tripPaymentDetails = Utils.findRequiredViewAsType(source, R.id.tripPaymentDetails, "field 'tripPaymentDetails'", LinearLayout.class);
        // paymentLayout gets both a field and a click listener.
        view = Utils.findRequiredView(source, R.id.paymentLayout, "field 'paymentLayout' and method 'onViewClicked'");
        target.paymentLayout = Utils.castView(view, R.id.paymentLayout, "field 'paymentLayout'", LinearLayout.class);
        paymentLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound for its click only: the description mentions just the method, and no activity
        // field is set.
        view = Utils.findRequiredView(source, R.id.profileLayout, "method 'onViewClicked'");
        profileLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local before nulling the field, so the fields below can still be
        // cleared.
        BookedHomeDetailsActivity target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to the view tree.
        target.loading = null;
        target.toolbar = null;
        target.bookedGuestImage = null;
        target.bookedGuestName = null;
        target.cancelledText = null;
        target.message = null;
        target.cancel = null;
        target.review = null;
        target.bookedDescription = null;
        target.checkInTime = null;
        target.checkOutTime = null;
        target.bookedDuration = null;
        target.totalGuests = null;
        target.cancelledReason = null;
        target.status = null;
        target.title = null;
        target.bookingIdText = null;
        target.totalPayout = null;
        target.cancelReservation = null;
        target.userNameText = null;
        target.profileImage = null;
        target.phoneNo = null;
        target.totalAmt = null;
        target.serviceFee = null;
        target.paidAmount = null;
        target.paymentMode = null;
        target.scrollView = null;
        target.viewRating = null;
        target.messageGuest = null;
        target.tripPaymentDetails = null;
        target.paymentLayout = null;

        // Each anonymous listener holds the activity; removing the listeners breaks the link from
        // the views back to it.
        messageView.setOnClickListener(null);
        messageView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        reviewView.setOnClickListener(null);
        reviewView = null;
        cancelReservationView.setOnClickListener(null);
        cancelReservationView = null;
        phoneNoView.setOnClickListener(null);
        phoneNoView = null;
        viewRatingView.setOnClickListener(null);
        viewRatingView = null;
        messageGuestView.setOnClickListener(null);
        messageGuestView = null;
        paymentLayoutView.setOnClickListener(null);
        paymentLayoutView = null;
        // Reached only through this saved reference, since the activity has no field for
        // profileLayout.
        profileLayoutView.setOnClickListener(null);
        profileLayoutView = null;
    }
}
