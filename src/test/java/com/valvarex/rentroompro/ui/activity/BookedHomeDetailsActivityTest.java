/*
 * Exercises BookedHomeDetailsActivity for a booking against the base class's backend. open signs
 * in, builds the screen for a booking id and waits until the loading view is gone. text reads a
 * TextView from either a dialog or an activity, and click idles the main looper so dialogs and
 * started intents are recorded before they are checked. Tests cover the details, payment dialog,
 * dial and chat intents, cancellation with a reason, reviews of a completed stay, the guest
 * profile, and toasts when the backend is stopped or answers 500.
 */
package com.valvarex.rentroompro.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valvarex.rentroompro.AppTestBase;
import com.valvarex.rentroompro.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BookedHomeDetailsActivityTest extends AppTestBase {

    private BookedHomeDetailsActivity open(int bookingId) throws Exception {
        signIn();
        BookedHomeDetailsActivity details = Robolectric.buildActivity(BookedHomeDetailsActivity.class,
                BookedHomeDetailsActivity.getCallingIntent(RuntimeEnvironment.getApplication(), bookingId, false)).setup().get();
        waitUntil(() -> details.findViewById(R.id.loading).getVisibility() == View.GONE);
        return details;
    }

    /**
     * Any parent other than a Dialog is cast to an Activity, so passing anything else throws
     * ClassCastException.
     */
    private static String text(Object parent, int id) {
        View view = parent instanceof Dialog ? ((Dialog) parent).findViewById(id) : ((android.app.Activity) parent).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /**
     * Dialogs and intents may come from posted work, so the looper is idled before getLatestDialog
     * or getNextStartedActivity is read.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void detailsPaymentsCallAndMessageFromTheServer() throws Exception {
        BookedHomeDetailsActivity details = open(2);
        assertEquals("Sunny loft near Golden Gate Park", text(details, R.id.title));
        assertEquals("#RR7K2QX2", text(details, R.id.bookingId));
        assertEquals("Upcoming", text(details, R.id.status));
        assertEquals("Sofia Martinez", text(details, R.id.userName));
        assertEquals("Adults 1, Children 0, Infants 0", text(details, R.id.totalGuests));
        assertEquals(View.GONE, details.findViewById(R.id.review).getVisibility());

        click(details.findViewById(R.id.paymentLayout));
        assertEquals("ch_3QpL8aT2", text(ShadowDialog.getLatestDialog(), R.id.paymentId));

        click(details.findViewById(R.id.phoneNo));
        Intent call = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The Uri keeps the number with its spaces, exactly as the server sent it.
        assertEquals("tel:+34 612 555 044", call.getData().toString());

        click(details.findViewById(R.id.messageGuest));
        Intent chat = shadowOf(details).getNextStartedActivity();
        assertEquals(ChatScreenActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(2, chat.getIntExtra("bookingId", 0));
        assertEquals(2, chat.getIntExtra("userId", 0));
    }

    /**
     * The cancel button first asks for confirmation; only its positive button shows the reason
     * dialog, which is then the latest dialog.
     */
    private Dialog reasonDialog(View cancelButton) {
        click(cancelButton);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void cancelNeedsAReasonThenClosesTheScreen() throws Exception {
        BookedHomeDetailsActivity details = open(2);

        // Both cancelReservation and cancel lead to this flow. An empty reason is refused with a
        // toast and the screen stays open.
        click(reasonDialog(details.findViewById(R.id.cancelReservation)).findViewById(R.id.yesBtn));
        waitUntil(() -> "Please give a reason for cancelling".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(details.isFinishing());

        Dialog reason = reasonDialog(details.findViewById(R.id.cancel));
        ((EditText) reason.findViewById(R.id.cancelReason)).setText("Our building has a water leak.");
        click(reason.findViewById(R.id.yesBtn));
        waitUntil(details::isFinishing);
        assertEquals("The booking #RR7K2QX2 has been cancelled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void completedStayAsksForAReviewRefusedWithoutRating() throws Exception {
        // For completed booking 7 the review button is visible and the review sheet opens by
        // itself as the latest dialog.
        BookedHomeDetailsActivity details = open(7);
        assertEquals(View.VISIBLE, details.findViewById(R.id.review).getVisibility());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Sunny loft near Golden Gate Park", text(sheet, R.id.stayTitle));

        click(sheet.findViewById(R.id.submitReview));
        assertEquals("Please give a rating", ShadowToast.getTextOfLatestToast());

        ((RatingBar) sheet.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) sheet.findViewById(R.id.reviewText)).setText("Quiet and tidy.");
        click(sheet.findViewById(R.id.submitReview));
        waitUntil(() -> "Thank you for reviewing Liam Carter".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sheet.isShowing());

        // Reopening the booking gives a new screen whose rating dialog is a different object, so
        // rating 4 and the text come from the server, not from the first sheet.
        BookedHomeDetailsActivity again = open(7);
        assertEquals(View.GONE, again.findViewById(R.id.review).getVisibility());
        click(again.findViewById(R.id.viewRating));
        Dialog earlier = ShadowDialog.getLatestDialog();
        assertNotSame(sheet, earlier);
        assertEquals(4, ((RatingBar) earlier.findViewById(R.id.ratingBar)).getRating(), 0);
        assertEquals("Quiet and tidy.", text(earlier, R.id.reviewText));
    }

    @Test
    public void guestProfileFromTheServer() throws Exception {
        BookedHomeDetailsActivity details = open(2);
        click(details.findViewById(R.id.profileLayout));
        Dialog profile = ShadowDialog.getLatestDialog();
        waitUntil(() -> "Sofia Martinez".equals(text(profile, R.id.userName)));
        assertEquals("Photographer, always chasing the golden hour.", text(profile, R.id.userDescription));
        // startsWith because more profile lines follow these two.
        assertTrue(text(profile, R.id.userDetails).startsWith("Lives in Valencia, Spain\nSpeaks Spanish, English, Catalan\n"));
    }

    @Test
    public void failedCallsAreTold() throws Exception {
        BookedHomeDetailsActivity details = open(2);
        String failed = details.getString(R.string.something_went_wrong);

        // With the backend stopped the cancel fails with a toast and the screen stays open; a new
        // screen whose load fails finishes itself.
        backend.stop();
        Dialog reason = reasonDialog(details.findViewById(R.id.cancel));
        ((EditText) reason.findViewById(R.id.cancelReason)).setText("Our building has a water leak.");
        click(reason.findViewById(R.id.yesBtn));
        waitUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(details.isFinishing());

        ShadowToast.reset();
        BookedHomeDetailsActivity unloaded = Robolectric.buildActivity(BookedHomeDetailsActivity.class,
                BookedHomeDetailsActivity.getCallingIntent(RuntimeEnvironment.getApplication(), 2, false)).setup().get();
        waitUntil(unloaded::isFinishing);
        assertEquals(failed, ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // A 500 on the profile call gives the toast and closes the profile dialog.
        answerEveryCallWith(500, "");
        click(details.findViewById(R.id.profileLayout));
        Dialog profile = ShadowDialog.getLatestDialog();
        waitUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(profile.isShowing());

        // a booking answered without its buttons' states is still shown
        answerEveryCallWith(200, "{\"success\": true, \"data\": {\"booking_id\": 2, \"host_name\": \"Sunny loft\"}}");
        BookedHomeDetailsActivity plain = Robolectric.buildActivity(BookedHomeDetailsActivity.class,
                BookedHomeDetailsActivity.getCallingIntent(RuntimeEnvironment.getApplication(), 2, false)).setup().get();
        waitUntil(() -> plain.findViewById(R.id.loading).getVisibility() == View.GONE);
        assertEquals("Sunny loft", text(plain, R.id.title));
    }
}
