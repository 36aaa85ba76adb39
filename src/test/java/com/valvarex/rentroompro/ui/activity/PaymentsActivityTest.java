/*
 * Exercises the saved-cards screen against the test backend. A card added through the add-card
 * dialog appears only after Stripe.setIssuesTokens(true); saved cards can then be made default and
 * deleted. Rows are read through the recycler's view holders after the main looper is idled, and a
 * forced 500 answer checks that a failed delete keeps the card.
 */
package com.valvarex.rentroompro.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.stripe.android.Stripe;
import com.valvarex.rentroompro.AppTestBase;
import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.network.APIClient;
import com.valvarex.rentroompro.network.APIInterface;
import com.valvarex.rentroompro.util.sharedpref.PrefUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PaymentsActivityTest extends AppTestBase {

    private PaymentsActivity activity;
    private RecyclerView cards;

    @After
    public void stopIssuingTokens() {
        // setIssuesTokens is a static setting, so it is turned off after each test and a test that
        // enabled it cannot change what the next one sees.
        Stripe.setIssuesTokens(false);
    }

    private void open() {
        activity = Robolectric.buildActivity(PaymentsActivity.class).setup().get();
        cards = activity.findViewById(R.id.cardsRecycler);
    }

    private String cardText(int position, int id) {
        // Idling lets pending adapter updates lay out the rows, so the view holder at this
        // position exists before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) cards.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private void addCard(String number) {
        activity.findViewById(R.id.addCard).performClick();
        // The add-card button opens an AlertDialog. Its three fields are filled, then the positive
        // button submits the form.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.cardNumber)).setText(number);
        ((EditText) dialog.findViewById(R.id.cardExpiry)).setText("12/30");
        ((EditText) dialog.findViewById(R.id.cardCvc)).setText("123");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addCardNeedsTheTokenService() throws Exception {
        signIn();
        open();
        View empty = activity.findViewById(R.id.empty_data_layout);
        // The empty layout must be showing before any card is added, which proves the list loaded
        // with no cards.
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);

        addCard("4242424242424242");
        // Tokens are not issued yet, so this first attempt ends in the decline toast and adds no
        // card.
        assertEquals("Your card was declined.", ShadowToast.getTextOfLatestToast());

        Stripe.setIssuesTokens(true);
        addCard("4242424242424242");
        waitUntil(() -> cards.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, empty.getVisibility());
        // The number 4242424242424242 shows as "Visa ending in 4242", and the only card is marked
        // Default.
        assertEquals("Visa ending in 4242", cardText(0, R.id.cardName));
        assertEquals("Default", cardText(0, R.id.cardDefault));
    }

    @Test
    public void makeDefaultAndDelete() throws Exception {
        signIn();
        PrefUtils prefs = PrefUtils.getInstance(RuntimeEnvironment.getApplication());
        APIInterface api = APIClient.getClient().create(APIInterface.class);
        // Two cards are saved straight through the API with the stored id and token before the
        // screen opens, so it loads both. The second row starts as "Make default".
        for (String token : new String[]{"tok_4242_visa_a", "tok_4444_mastercard_b"}) {
            api.addCard(prefs.getIntValue("id", 0), prefs.getStringValue("token", ""), token).execute();
        }
        open();
        waitUntil(() -> cards.getAdapter().getItemCount() == 2);
        assertEquals("Make default", cardText(1, R.id.cardDefault));

        cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cardDefault).performClick();
        // Clicking row 1 flips the labels: row 1 reads Default and row 0 reads Make default.
        waitUntil(() -> cardText(1, R.id.cardDefault).equals("Default"));
        assertEquals("Make default", cardText(0, R.id.cardDefault));

        cards.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.deleteCard).performClick();
        waitUntil(() -> cards.getAdapter().getItemCount() == 1);
        // Deleting the default card at row 1 leaves the Visa card alone, and it is shown as
        // Default.
        assertEquals("Visa ending in 4242", cardText(0, R.id.cardName));
        assertEquals("Default", cardText(0, R.id.cardDefault));

        // a server error is told, and the card stays
        answerEveryCallWith(500, "");
        cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.deleteCard).performClick();
        // After the error toast, a count of 1 shows that the row was not removed locally.
        waitUntil(() -> activity.getString(R.string.something_went_wrong).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, cards.getAdapter().getItemCount());
    }
}
