/*
 * Shows the user's bookings, past or upcoming according to the type in its arguments, as a paged
 * RecyclerView list. Every onResume reloads from skip 0: updateViewState clears the shared
 * bookings list, shows the loader and attaches the scroll listener, then a Retrofit call goes to
 * the history or upcoming endpoint with the id and token saved in PrefUtils. Each response appends
 * parsed bookings to the same list the adapter holds, and an empty page detaches the scroll
 * listener, which ends paging. When the last row is fully visible the listener asks the adapter to
 * show loading, and onLoadMore fetches the next offset without clearing.
 */
package com.valvarex.rentroompro.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.model.Booking;
import com.valvarex.rentroompro.model.ScreenState;
import com.valvarex.rentroompro.network.APIClient;
import com.valvarex.rentroompro.network.APIInterface;
import com.valvarex.rentroompro.network.NetworkUtils;
import com.valvarex.rentroompro.network.ParserUtils;
import com.valvarex.rentroompro.ui.activity.BookedHomeDetailsActivity;
import com.valvarex.rentroompro.ui.adapter.recycler.BookingListAdapter;
import com.valvarex.rentroompro.util.UiUtils;
import com.valvarex.rentroompro.util.sharedpref.PrefUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookingListFragment extends Fragment implements BookingListAdapter.TransactionInterface {

    /**
     * Values stored under TRANSACTIONS_TYPE; only TRANSACTION_HISTORY is ever tested, so any other
     * value behaves like upcoming.
     */
    public static final int TRANSACTION_HISTORY = 1;

    public static final int TRANSACTION_UPCOMING = 2;

    public static final String TRANSACTIONS_TYPE = "transactionsListType";

    private Context context;

    @BindView(R.id.loading)
    ViewGroup loading;

    @BindView(R.id.transactionRecycler)
    RecyclerView transactionRecycler;

    @BindView(R.id.empty_data_layout)
    View emptyDataLayout;

    private Unbinder unbinder;

    /**
     * One list shared with the adapter: it is cleared, appended to and read in place and never
     * reassigned, so the adapter always sees the current contents.
     */
    private ArrayList<Booking> bookings = new ArrayList<>();

    private BookingListAdapter bookingListAdapter;

    private PrefUtils preferences;

    private APIInterface apiInterface;

    private int displayType;

    /**
     * The display type goes into the arguments Bundle so that it is still there when the fragment
     * is recreated.
     */
    public static BookingListFragment getInstance(int displayType) {
        BookingListFragment bookingListFragment = new BookingListFragment();

        Bundle args = new Bundle();
        args.putInt(TRANSACTIONS_TYPE, displayType);
        bookingListFragment.setArguments(args);

        return bookingListFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so coming back from the details screen reloads the first page and
        // drops any pages appended before.
        getTripsWithSkip(0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the context saved in onAttach, which runs before onCreate.
        preferences = PrefUtils.getInstance(context);

        apiInterface = APIClient.getClient().create(APIInterface.class);

        // Without arguments the list falls back to upcoming bookings.
        displayType = getArguments() != null ? getArguments().getInt(TRANSACTIONS_TYPE) : TRANSACTION_UPCOMING;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transaction, container, false);

        unbinder = ButterKnife.bind(this, view);

        transactionRecycler.setLayoutManager(new LinearLayoutManager(context));

        transactionRecycler.setHasFixedSize(true);

        // Passes the shared list and whether this is the history view; this fragment is the
        // adapter's TransactionInterface, answering through openTransaction and onLoadMore.
        bookingListAdapter = new BookingListAdapter(context, this, bookings, displayType == TRANSACTION_HISTORY);

        transactionRecycler.setAdapter(bookingListAdapter);

        return view;
    }

    /**
     * Fetches one page starting at offset skip. Skip 0 is a fresh load, so the screen first goes
     * to loading and the list is emptied; any other skip appends to what is already shown.
     */
    private void getTripsWithSkip(int skip) {
        if (skip == 0) {
            updateViewState(ScreenState.STATE_LOADING);
        }

        Call<String> call;

        if (displayType == TRANSACTION_HISTORY) {
            // Both endpoints take the stored user id (0 when absent), the token (empty when
            // absent) and the offset.
            call = apiInterface.getHistoryBookings(preferences.getIntValue("id", 0), preferences.getStringValue("token", ""), skip);
        } else {
            call = apiInterface.getUpcomingBookings(preferences.getIntValue("id", 0), preferences.getStringValue("token", ""), skip);
        }

        call.enqueue(new Callback<String>() {
            JSONObject jsonObject;

            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                try {
                    // Any exception while parsing, including one from a missing body, leaves
                    // jsonObject null.
                    jsonObject = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                    jsonObject = null;
                }

                // A bad body is handled as a failure, which shows the API error and refreshes the
                // list; the check below then stops any further handling.
                if (jsonObject == null) onFailure(call, null);

                if (!isAdded() || jsonObject == null) {
                    return;
                }


                // Only a first-page response moves the screen out of loading here.
                if (skip == 0) {
                    updateViewState(ScreenState.STATE_LOADED);
                }

                // optString turns a JSON boolean true into "true", so both a boolean and the
                // string "true" count as success.
                if (jsonObject.optString("success").equals("true")) {

                    ArrayList<Booking> bookings = ParserUtils.parseBookings(jsonObject.optJSONArray("data"));

                    // A null result from the parser leaves the list as it was.
                    if (bookings != null) {
                        if(!bookings.isEmpty()){
                            BookingListFragment.this.bookings.addAll(bookings);
                        } else {
                            //No more data to load
                            transactionRecycler.removeOnScrollListener(transactionScrollListener);
                        }
                    }

                } else {
                    UiUtils.showShortToast(context, jsonObject.optString("error"));
                }

                // Runs after every handled response, success or error, so visibility and the
                // adapter stay in step with the list.
                onTransactionListDataChanged();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                NetworkUtils.onApiError(context);
                onTransactionListDataChanged();
            }
        });
    }

    private void updateViewState(ScreenState state) {
        if (!isAdded()) {
            return;
        }

        // Loading also begins a new paging round: the list is emptied and the end-of-list listener
        // attached before the first page arrives.
        switch (state) {
            case STATE_LOADING:
                bookings.clear();
                transactionRecycler.addOnScrollListener(transactionScrollListener);
                emptyDataLayout.setVisibility(View.GONE);
                transactionRecycler.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);

                break;

            case STATE_LOADED:
                emptyDataLayout.setVisibility(View.GONE);
                transactionRecycler.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
                break;

            case STATE_ERROR:
                emptyDataLayout.setVisibility(View.VISIBLE);
                transactionRecycler.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * Checked on each scroll event, not only once, so it can fire again for as long as the last
     * row stays completely visible.
     */
    private RecyclerView.OnScrollListener transactionScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            if (layoutManager == null) {
                return;
            }

            // For example, with an item count of 10 this fires once position 9 is completely on
            // screen.
            if (layoutManager.findLastCompletelyVisibleItemPosition() == bookingListAdapter.getItemCount() - 1) {
                bookingListAdapter.showLoading();
            }
        }
    };

    /**
     * Derives visibility from the list alone: an empty list shows the empty layout, otherwise the
     * recycler shows, and the loader is hidden either way.
     */
    private void onTransactionListDataChanged() {
        if (!isAdded()) {
            return;
        }

        boolean isListEmpty = bookings.size() == 0;

        loading.setVisibility(View.GONE);
        transactionRecycler.setVisibility(isListEmpty ? View.GONE : View.VISIBLE);
        emptyDataLayout.setVisibility(isListEmpty ? View.VISIBLE : View.GONE);

        bookingListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    @Override
    public void openTransaction(boolean isUpcoming, int bookingId) {

        // Both branches open the same details screen with the booking id under "bookingId".
        if(isUpcoming) {
            Intent intent = new Intent(context, BookedHomeDetailsActivity.class);
            intent.putExtra("bookingId", bookingId);
            startActivity(intent);
        } else {
            Intent intent = new Intent(context, BookedHomeDetailsActivity.class);
            intent.putExtra("bookingId", bookingId);
            startActivity(intent);
        }
    }

    /**
     * The skip comes from the adapter unchanged, so the adapter decides the offset of the next
     * page.
     */
    @Override
    public void onLoadMore(int skip) {
        getTripsWithSkip(skip);
    }

}
