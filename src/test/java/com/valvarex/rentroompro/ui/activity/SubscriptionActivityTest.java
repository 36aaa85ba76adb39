/*
 * Covers the subscription screen in both modes. As a purchase screen it lists three plans and buys
 * the first through the payment dialog; as history it lists one paid subscription. A purchase ends
 * in a decline toast by default, in a success sheet that sets provider_status to 1 once
 * backend.setBillingPays(true) is called, and in the cards screen when no card is saved. The
 * controller field keeps the activity controller from open so a test can recreate the screen.
 */
package com.valvarex.rentroompro.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valvarex.rentroompro.AppTestBase;
import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.network.APIClient;
import com.valvarex.rentroompro.network.APIInterface;
import com.valvarex.rentroompro.ui.fragment.PaymentDialog;
import com.valvarex.rentroompro.ui.fragment.PaymentSuccessSheet;
import com.valvarex.rentroompro.util.sharedpref.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SubscriptionActivityTest extends AppTestBase {

    private static PrefUtils prefs() {
        return PrefUtils.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Idling the main looper first lets the recycler lay out the row at this position before its
     * view holder is taken.
     */
    private static View item(SubscriptionActivity activity, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recycler = activity.findViewById(R.id.subscriptionRecycler);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Set by open and used by the success test to recreate the activity as on rotation, and to
     * reach the new instance afterwards.
     */
    private ActivityController<SubscriptionActivity> controller;

    private SubscriptionActivity open(boolean isPurchaseScreen, int items) throws Exception {
        signIn();
        controller = Robolectric.buildActivity(SubscriptionActivity.class,
                SubscriptionActivity.getCallingIntent(RuntimeEnvironment.getApplication(), isPurchaseScreen)).setup();
        SubscriptionActivity activity = controller.get();
        RecyclerView recycler = activity.findViewById(R.id.subscriptionRecycler);
        // Waits for the expected row count: 3 plans on the purchase screen, 1 entry in the
        // history.
        waitUntil(() -> recycler.getAdapter().getItemCount() == items);
        return activity;
    }

    /** Lists the plans, buys the first: purchase, the payment dialog's pay button, yes. */
    private SubscriptionActivity buyFirstPlan(boolean withCard) throws Exception {
        SubscriptionActivity activity = open(true, 3);
        // The card is saved through the API after the screen opens but before the purchase click.
        // With withCard false, the purchase runs with no saved card.
        if (withCard) {
            APIClient.getClient().create(APIInterface.class).addCard(prefs().getIntValue("id", 0),
                    prefs().getStringValue("token", ""), "tok_4242_visa_test").execute();
        }
        assertEquals("Starter", ((TextView) item(activity, 0).findViewById(R.id.title)).getText().toString());
        assertEquals("$9.99", ((TextView) item(activity, 0).findViewById(R.id.amount)).getText().toString());
        item(activity, 0).findViewById(R.id.purchase).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The payment dialog is taken as the first fragment the manager holds after the purchase
        // click.
        PaymentDialog payment = (PaymentDialog) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals("Starter", ((TextView) payment.getDialog().findViewById(R.id.title)).getText().toString());
        payment.getDialog().findViewById(R.id.stripePayment).performClick();
        // The pay button asks for confirmation in an AlertDialog; its positive button, yes, starts
        // the payment.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return activity;
    }

    @Test
    public void declinedPaymentStaysUnpaid() throws Exception {
        SubscriptionActivity activity = buyFirstPlan(true);
        // An empty fragment list means the payment dialog was dismissed after the decline.
        waitUntil(() -> activity.getSupportFragmentManager().getFragments().isEmpty());
        assertTrue(ShadowToast.showedToast("Your Visa card ending in 4242 was declined. The payment did not go through."));
        // provider_status stays at its default of 0, so a declined payment does not mark the host
        // as paid.
        assertEquals(0, prefs().getIntValue("provider_status", 0));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void paidSubscriptionShowsSuccessAndOpensListings() throws Exception {
        // Billing is told to pay here; declinedPaymentStaysUnpaid does not call this and gets a
        // decline.
        backend.setBillingPays(true);
        buyFirstPlan(true);
        // The latest dialog is the success sheet once it carries a paymentId view, whose text must
        // start with "pay_".
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.paymentId) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.isShowing());
        assertEquals("Starter", ((TextView) sheet.findViewById(R.id.name)).getText().toString());
        assertTrue(((TextView) sheet.findViewById(R.id.paymentId)).getText().toString().startsWith("pay_"));
        assertEquals(1, prefs().getIntValue("provider_status", 0));

        // the sheet made again with the screen (as on rotation) still shows the payment and closes it
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreate, the sheet is looked up again among the new activity's fragments, because
        // the Dialog held in sheet belonged to the replaced screen.
        sheet = ((PaymentSuccessSheet) controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PaymentSuccessSheet).findFirst().get()).getDialog();
        assertEquals("Starter", ((TextView) sheet.findViewById(R.id.name)).getText().toString());
        sheet.findViewById(R.id.close).performClick();
        // Closing the sheet must finish the subscription screen.
        assertTrue(controller.get().isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.homeTabs)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.listingsRecycler);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.completeListingLayout).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AddListingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void noCardOpensCardsScreen() throws Exception {
        SubscriptionActivity activity = buyFirstPlan(false);
        // peekNextStartedActivity leaves the intent queued, so the next line can still take it and
        // check it.
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentsActivity.class.getName(), next.getComponent().getClassName());
        // The cards screen built from that intent must show its empty layout, since no card was
        // saved.
        View empty = Robolectric.buildActivity(PaymentsActivity.class, next).setup().get().findViewById(R.id.empty_data_layout);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void historyListsPaidSubscriptions() throws Exception {
        SubscriptionActivity activity = open(false, 1);
        View item = item(activity, 0);
        // A history row shows the payment id and hides the purchase button, and the list's empty
        // layout stays hidden.
        assertEquals("pay_5mW2Rk8Zt1", ((TextView) item.findViewById(R.id.paymentId)).getText().toString());
        assertEquals(View.GONE, item.findViewById(R.id.purchase).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_data_layout).getVisibility());
    }
}
