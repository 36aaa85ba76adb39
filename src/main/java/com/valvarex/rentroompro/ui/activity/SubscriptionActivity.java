/*
 * Lists subscription plans one page at a time, either plans for sale or the user's past plans,
 * chosen by an intent extra. Fetched pages are appended to a list that the adapter shares. A
 * scroll listener asks the adapter for more when the last row is fully visible, and the adapter
 * calls back into onLoadMore. An empty page removes the listener, which ends paging. Choosing a
 * plan opens a payment dialog, and a completed payment closes the screen.
 */
package com.valvarex.rentroompro.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.listener.OnLoadMoreListener;
import com.valvarex.rentroompro.listener.SubscriptionInterface;
import com.valvarex.rentroompro.model.ScreenState;
import com.valvarex.rentroompro.model.SubscriptionPlan;
import com.valvarex.rentroompro.network.APIClient;
import com.valvarex.rentroompro.network.APIInterface;
import com.valvarex.rentroompro.network.NetworkUtils;
import com.valvarex.rentroompro.network.ParserUtils;
import com.valvarex.rentroompro.ui.adapter.SubscriptionAdapter;
import com.valvarex.rentroompro.ui.fragment.PaymentDialog;
import com.valvarex.rentroompro.util.UiUtils;
import com.valvarex.rentroompro.util.sharedpref.PrefUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionActivity extends BaseActivity implements OnLoadMoreListener, SubscriptionInterface, PaymentDialog.PaymentInterface {

    /**
     * Intent extra key read in onCreate. The caller must set it through getCallingIntent.
     */
    private static final String IS_PURCHASE_SCREEN = "isPurchaseScreen";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.loading)
    View loadingView;

    @BindView(R.id.empty_data_layout)
    View noResultView;

    @BindView(R.id.subscriptionRecycler)
    RecyclerView subscriptionRecycler;

    private ArrayList<SubscriptionPlan> subscriptions = new ArrayList<>();

    /**
     * true shows purchasable plans, false shows the user's own history. It picks both the endpoint
     * and the toolbar title.
     */
    private boolean isPurchaseScreen;

    private PrefUtils preferences;
    private APIInterface apiInterface;

    private SubscriptionAdapter subscriptionAdapter;

    public static Intent getCallingIntent(Context context, boolean isPurchaseScreen) {
        Intent intent = new Intent(context, SubscriptionActivity.class);
        intent.putExtra(IS_PURCHASE_SCREEN, isPurchaseScreen);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        ButterKnife.bind(this);

        // A launch without the extra falls back to history mode.
        isPurchaseScreen = getIntent().getBooleanExtra(IS_PURCHASE_SCREEN, false);

        preferences = PrefUtils.getInstance(this);
        apiInterface = APIClient.getClient().create(APIInterface.class);

        toolbar.setTitle(isPurchaseScreen ? R.string.subscriptions : R.string.my_subscriptions);
        toolbar.setNavigationOnClickListener(v -> SubscriptionActivity.this.onBackPressed());

        subscriptionRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds this same list instance, so pages added later become visible after
        // notifyDataSetChanged without passing the list again.
        subscriptionAdapter = new SubscriptionAdapter(this, this, this, subscriptions, isPurchaseScreen);
        subscriptionRecycler.setAdapter(subscriptionAdapter);

        getSubscriptionsWithSkip(0);
    }

    /**
     * skip is the paging offset sent to the server. A value of 0 means a fresh load.
     */
    private void getSubscriptionsWithSkip(final int skip) {

        // A fresh load empties the list, attaches the paging listener again in case an earlier
        // empty page removed it, and shows the spinner until the reply arrives.
        if (skip == 0) {
            subscriptions.clear();
            subscriptionRecycler.addOnScrollListener(subscriptionScrollListener);
            updateViewState(ScreenState.STATE_LOADING);
        }

        int id = preferences.getIntValue("id", 0);
        String token = preferences.getStringValue("token", "");
        // One call shape serves both modes. Only the endpoint differs.
        Call<String> call = isPurchaseScreen ? apiInterface.getAvailableSubscriptions(id, token, skip)
                : apiInterface.getHistorySubscriptions(id, token, skip);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                JSONObject responseObject = null;

                try {
                    // An empty or non-JSON body makes the constructor throw. The exception is
                    // caught, so responseObject stays null and the screen keeps its current state.
                    responseObject = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (responseObject != null) {

                    // success is compared as text. optString turns a JSON boolean true into
                    // "true", so both forms pass.
                    if (responseObject.optString("success").equals("true")) {

                        // The local list shadows the field. Only the field is shown, so the parsed
                        // page must be copied into it.
                        ArrayList<SubscriptionPlan> subscriptions = ParserUtils.parseSubscriptions(responseObject.optJSONArray("data"));

                        // An empty page is taken as the end of the data. Removing the scroll
                        // listener stops further load-more requests until the next fresh load.
                        if (!subscriptions.isEmpty()) {
                            SubscriptionActivity.this.subscriptions.addAll(subscriptions);
                        } else {
                            subscriptionRecycler.removeOnScrollListener(subscriptionScrollListener);
                        }

                    } else {
                        UiUtils.showShortToast(SubscriptionActivity.this, responseObject.optString("error"));
                    }

                    // This runs after a success and after a server error, so the spinner is
                    // replaced in both cases.
                    onSubscriptionListDataChanged();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                NetworkUtils.onApiError(SubscriptionActivity.this);
                // Even after a failure the view state is recomputed. With nothing loaded, that
                // shows the empty-data layout instead of a spinner.
                onSubscriptionListDataChanged();
            }
        });
    }

    private RecyclerView.OnScrollListener subscriptionScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            super.onScrolled(recyclerView, dx, dy);

            // The cast holds because onCreate installs a LinearLayoutManager.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            if (layoutManager == null)
                return;

            // The listener reacts only when the last adapter position is fully on screen. For
            // example, with 10 items that is position 9. It then hands over to the adapter's
            // showLoading.
            if (layoutManager.findLastCompletelyVisibleItemPosition() == subscriptionAdapter.getItemCount() - 1) {
                subscriptionAdapter.showLoading();
            }
        }
    };

    /**
     * Shows exactly one of the three views for the state passed in. STATE_ERROR shows the
     * empty-data layout.
     */
    private void updateViewState(ScreenState newState) {
        loadingView.setVisibility(newState == ScreenState.STATE_LOADING ? View.VISIBLE : View.GONE);
        noResultView.setVisibility(newState == ScreenState.STATE_ERROR ? View.VISIBLE : View.GONE);
        subscriptionRecycler.setVisibility(newState == ScreenState.STATE_LOADED ? View.VISIBLE : View.GONE);
    }

    private void onSubscriptionListDataChanged() {
        // An empty list counts as the error state whether it came from a failure or from an empty
        // first page.
        updateViewState(subscriptions.isEmpty() ? ScreenState.STATE_ERROR : ScreenState.STATE_LOADED);
        subscriptionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(int skip) {
        getSubscriptionsWithSkip(skip);
    }

    @Override
    public void onStripePayment(SubscriptionPlan subscriptionPlan) {
        // The plan goes through getPaymentObject into a subscription payment dialog, with this
        // activity as the result callback.
        PaymentDialog paymentDialog = PaymentDialog.getInstance(PaymentDialog.PaymentCause.PAYMENT_FOR_SUBSCRIPTION,
                PaymentDialog.getPaymentObject(subscriptionPlan), this);
        paymentDialog.show(getSupportFragmentManager(), paymentDialog.getTag());
    }

    @Override
    public void onPaymentComplete(String paymentId) {
        // A completed payment closes the screen, and the payment id is not used here.
        finish();
    }

    @Override
    public void onPaymentFailed(String errorMessage) {
        UiUtils.showShortToast(this, errorMessage);
    }
}
