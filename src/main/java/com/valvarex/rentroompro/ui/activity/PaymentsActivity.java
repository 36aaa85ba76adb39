/*
 * Lists the signed-in user's saved payment cards and lets them add a card, make one the default or
 * delete one. onCreate wires the list to the shared cards array and fetches it; getPaymentMethods
 * refills that array, and onCardListDataChanged swaps between the spinner, the list and the empty
 * view. Adding runs from the dialog to createCardToken, then to a Stripe token, then to the
 * addCard call. The add, make-default and delete calls all answer through cardChangeCallback,
 * which fetches the list again on success. Every server call sends the user id and session token
 * read from PrefUtils.
 */
package com.valvarex.rentroompro.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;
import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.model.PaymentCard;
import com.valvarex.rentroompro.network.APIClient;
import com.valvarex.rentroompro.network.APIInterface;
import com.valvarex.rentroompro.network.NetworkUtils;
import com.valvarex.rentroompro.network.ParserUtils;
import com.valvarex.rentroompro.ui.adapter.recycler.CardsAdapter;
import com.valvarex.rentroompro.util.UiUtils;
import com.valvarex.rentroompro.util.sharedpref.PrefUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentsActivity extends BaseActivity implements CardsAdapter.CardInterface {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.loading)
    View loading;

    @BindView(R.id.empty_data_layout)
    View emptyDataLayout;

    @BindView(R.id.cardsRecycler)
    RecyclerView cardsRecycler;

    /**
     * Backing list shared with CardsAdapter: it is cleared and refilled in place and never
     * reassigned, so the adapter keeps seeing the same object.
     */
    private ArrayList<PaymentCard> cards = new ArrayList<>();

    private PrefUtils preferences;
    private APIInterface apiInterface;

    private CardsAdapter cardsAdapter;

    /**
     * Intent that opens this screen; it carries no extras.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, PaymentsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payments);
        ButterKnife.bind(this);

        preferences = PrefUtils.getInstance(this);
        apiInterface = APIClient.getClient().create(APIInterface.class);

        toolbar.setNavigationOnClickListener(v -> PaymentsActivity.this.onBackPressed());

        cardsRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The activity is both the context and the CardInterface that receives make-default and
        // delete taps.
        cardsAdapter = new CardsAdapter(this, this, cards);
        cardsRecycler.setAdapter(cardsAdapter);

        getPaymentMethods();
    }

    private void getPaymentMethods() {
        // The stored id and token default to 0 and "" when nothing is saved, and the request is
        // sent either way.
        apiInterface.getPaymentMethods(preferences.getIntValue("id", 0), preferences.getStringValue("token", "")).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                JSONObject responseObject = parseResponse(response);

                if (responseObject != null) {
                    // Success is read through optString, so both the string "true" and a JSON
                    // boolean true match, while a missing key gives "" and falls to the error
                    // branch.
                    if (responseObject.optString("success").equals("true")) {
                        cards.clear();
                        cards.addAll(ParserUtils.parseCards(responseObject.optJSONArray("data")));
                    } else {
                        UiUtils.showShortToast(PaymentsActivity.this, responseObject.optString("error"));
                    }
                }
                // Runs even when parsing failed, so the spinner is always hidden and the empty
                // view shows whenever the list is still empty.
                onCardListDataChanged();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                NetworkUtils.onApiError(PaymentsActivity.this);
                // A network failure also ends the spinner, leaving whatever cards were loaded
                // before.
                onCardListDataChanged();
            }
        });
    }

    /**
     * Returns the body as a JSONObject, or null after showing the API error when it can't be
     * parsed; callers then skip both their success and error branches.
     */
    private JSONObject parseResponse(Response<String> response) {
        try {
            return new JSONObject(response.body());
        } catch (Exception e) {
            e.printStackTrace();
            NetworkUtils.onApiError(this);
            return null;
        }
    }

    private void onCardListDataChanged() {
        loading.setVisibility(View.GONE);
        cardsRecycler.setVisibility(cards.isEmpty() ? View.GONE : View.VISIBLE);
        emptyDataLayout.setVisibility(cards.isEmpty() ? View.VISIBLE : View.GONE);
        cardsAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.addCard)
    void openAddCard() {
        View view = getLayoutInflater().inflate(R.layout.dialog_add_card, null);
        new AlertDialog.Builder(this).setTitle(getString(R.string.add_card))
                .setView(view)
                .setPositiveButton(getString(R.string.add_card), (dialog, which) -> createCardToken(
                        ((EditText) view.findViewById(R.id.cardNumber)).getText().toString(),
                        ((EditText) view.findViewById(R.id.cardExpiry)).getText().toString(),
                        ((EditText) view.findViewById(R.id.cardCvc)).getText().toString()))
                .setNegativeButton(getString(R.string.cancel), null)
                .create()
                .show();
    }

    private void createCardToken(String number, String expiry, String cvc) {
        Card card;
        try {
            // Expiry is read as month/year: "08/27" splits into month 8 and year 27. Text with no
            // slash, or with non-numbers, throws. Anything thrown while building the card is
            // caught below, and only the expiry hint is shown.
            String[] monthYear = expiry.split("/");
            card = new Card(number, Integer.valueOf(monthYear[0].trim()), Integer.valueOf(monthYear[1].trim()), cvc);
        } catch (RuntimeException e) {
            UiUtils.showShortToast(this, getString(R.string.enter_card_expiry));
            return;
        }

        // The loading dialog stays up through tokenizing and the addCard call; it is hidden either
        // in onError or by cardChangeCallback.
        UiUtils.showLoadingDialog(this);
        new Stripe(this).createToken(card, new TokenCallback() {
            @Override
            public void onError(Exception error) {
                UiUtils.hideLoadingDialog();
                UiUtils.showShortToast(PaymentsActivity.this, error.getMessage());
            }

            @Override
            public void onSuccess(Token token) {
                // Only the Stripe token id goes to the server, not the typed card details.
                apiInterface.addCard(preferences.getIntValue("id", 0), preferences.getStringValue("token", ""), token.getId())
                        .enqueue(cardChangeCallback);
            }
        });
    }

    @Override
    public void onMakeDefault(PaymentCard card) {
        UiUtils.showLoadingDialog(this);
        // The card is named to the server by its provider card id, sent as a string.
        apiInterface.makeCardDefault(preferences.getIntValue("id", 0), preferences.getStringValue("token", ""),
                String.valueOf(card.getProviderCardId())).enqueue(cardChangeCallback);
    }

    @Override
    public void onDeleteCard(PaymentCard card) {
        UiUtils.showLoadingDialog(this);
        apiInterface.deleteCard(preferences.getIntValue("id", 0), preferences.getStringValue("token", ""),
                String.valueOf(card.getProviderCardId())).enqueue(cardChangeCallback);
    }

    /**
     * Shared answer for add, make-default and delete. It hides the loading dialog first, then on
     * success shows the server's message and reloads the list, which is how the screen comes to
     * show the change.
     */
    private Callback<String> cardChangeCallback = new Callback<String>() {
        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            UiUtils.hideLoadingDialog();
            JSONObject responseObject = parseResponse(response);

            if (responseObject != null) {
                if (responseObject.optString("success").equals("true")) {
                    UiUtils.showShortToast(PaymentsActivity.this, responseObject.optString("message"));
                    getPaymentMethods();
                } else {
                    UiUtils.showShortToast(PaymentsActivity.this, responseObject.optString("error"));
                }
            }
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            UiUtils.hideLoadingDialog();
            NetworkUtils.onApiError(PaymentsActivity.this);
        }
    };
}
