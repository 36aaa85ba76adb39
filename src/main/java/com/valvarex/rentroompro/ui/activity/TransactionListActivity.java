/*
 * Shows a paged list of the user's transactions fetched from the API. onCreate wires the
 * RecyclerView and adapter around the transactions list and requests the first page with skip 0.
 * Each response is parsed and appended to that list, and onTransactionListDataChanged then decides
 * between the list and the empty layout. A scroll listener asks the adapter to show loading once
 * the last item is fully visible. onLoadMore fetches the page at the requested skip, and an empty
 * page removes the scroll listener so paging stops.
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
import com.valvarex.rentroompro.model.ScreenState;
import com.valvarex.rentroompro.model.Transaction;
import com.valvarex.rentroompro.network.APIClient;
import com.valvarex.rentroompro.network.APIInterface;
import com.valvarex.rentroompro.network.NetworkUtils;
import com.valvarex.rentroompro.network.ParserUtils;
import com.valvarex.rentroompro.ui.adapter.recycler.TransactionListAdapter;
import com.valvarex.rentroompro.util.UiUtils;
import com.valvarex.rentroompro.util.sharedpref.PrefUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionListActivity extends BaseActivity implements OnLoadMoreListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.loading)
    View loading;

    @BindView(R.id.empty_data_layout)
    View emptyDataLayout;

    @BindView(R.id.transactionRecycler)
    RecyclerView transactionRecycler;

    /**
     * Holds every page loaded so far and is the list handed to the adapter; a skip-0 load clears
     * it and later pages append to it.
     */
    private ArrayList<Transaction> transactions = new ArrayList<>();

    private PrefUtils preferences;
    private APIInterface apiInterface;

    private TransactionListAdapter transactionsAdapter;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, TransactionListActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_list);
        ButterKnife.bind(this);


        preferences = PrefUtils.getInstance(this);
        apiInterface = APIClient.getClient().create(APIInterface.class);

        toolbar.setNavigationOnClickListener(v -> TransactionListActivity.this.onBackPressed());

        transactionRecycler.setLayoutManager(new LinearLayoutManager(this));
        transactionRecycler.setHasFixedSize(true);
        transactionsAdapter = new TransactionListAdapter(this, this,
                transactions, true);
        transactionRecycler.setAdapter(transactionsAdapter);

        // Skip 0 marks a fresh load, which resets the list and view state before the request.
        getTransactionsWithSkip(0);
    }

    /**
     * Skip 0 alone clears the list, re-adds the scroll listener and hides the recycler and empty
     * layout; later pages leave the current list on screen.
     */
    private void getTransactionsWithSkip(final int skip) {

        if (skip == 0) {
            updateViewState(ScreenState.STATE_LOADING);
        }

        // Sends the user id and token from preferences, falling back to 0 and an empty string when
        // they are unset.
        apiInterface.getTransactions(preferences.getIntValue("id", 0), preferences.getStringValue("token", ""), skip).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                JSONObject responseObject = null;

                // A null body or non-JSON text leaves responseObject null, which is then handled
                // through onFailure.
                try {
                    responseObject = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (responseObject != null) {

                    // Only the first page switches the screen to loaded, since later pages arrive
                    // while the list is already visible.
                    if (skip == 0)
                        updateViewState(ScreenState.STATE_LOADED);

                    // optString returns an empty string for a missing key, so a response without
                    // "success" takes the error branch and shows its "error" text.
                    if (responseObject.optString("success").equals("true")) {

                        ArrayList<Transaction> transactions = ParserUtils.parseTransactions(responseObject.optJSONArray("data"));

                        if (transactions != null) {
                            if (!transactions.isEmpty()) {
                                TransactionListActivity.this.transactions.addAll(transactions);
                            } else {
                                // An empty page is taken as the end of the data, so removing the
                                // listener stops further loading triggers.
                                transactionRecycler.removeOnScrollListener(transactionScrollListener);
                            }
                        }

                    } else {
                        UiUtils.showShortToast(TransactionListActivity.this, responseObject.optString("error"));
                    }

                    // Runs for both success and error responses so the visibility matches whatever
                    // the list now holds.
                    onTransactionListDataChanged();
                } else {
                    onFailure(call, null);
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                NetworkUtils.onApiError(TransactionListActivity.this);
                // Recomputes visibility from the list, so a failed later page keeps the pages
                // already loaded on screen.
                onTransactionListDataChanged();
            }
        });

    }

    private RecyclerView.OnScrollListener transactionScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            super.onScrolled(recyclerView, dx, dy);

            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            if (layoutManager == null)
                return;

            int lastScreenPosition = layoutManager.findLastCompletelyVisibleItemPosition();

            // With 20 items the adapter reports a count of 20, so full visibility of position 19
            // triggers the loading display.
            if (lastScreenPosition == transactionsAdapter.getItemCount() - 1) {
                transactionsAdapter.showLoading();
            }

        }
    };

    private void updateViewState(ScreenState newState) {
        switch (newState) {
            case STATE_LOADING:

                transactions.clear();

                transactionRecycler.addOnScrollListener(transactionScrollListener);

                emptyDataLayout.setVisibility(View.GONE);
                transactionRecycler.setVisibility(View.GONE);
                break;

            case STATE_LOADED:
                loading.setVisibility(View.GONE);
                emptyDataLayout.setVisibility(View.GONE);
                transactionRecycler.setVisibility(View.VISIBLE);
                break;

            case STATE_ERROR:
                emptyDataLayout.setVisibility(View.VISIBLE);
                transactionRecycler.setVisibility(View.GONE);
                break;
        }

    }

    private void onTransactionListDataChanged() {

        // An empty list, whether from no data or a failed first page, is shown as the empty layout
        // instead of the list.
        ScreenState currentViewState = transactions.size() == 0 ? ScreenState.STATE_ERROR : ScreenState.STATE_LOADED;

        loading.setVisibility(View.GONE);
        transactionRecycler.setVisibility(currentViewState == ScreenState.STATE_ERROR ? View.GONE : View.VISIBLE);
        emptyDataLayout.setVisibility(currentViewState == ScreenState.STATE_ERROR ? View.VISIBLE : View.GONE);

        // Refreshes every row because pages are appended without notifying the inserted range.
        transactionsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(int skip) {
        getTransactionsWithSkip(skip);
    }
}
