/*
 * Home-screen tab listing the host's own listings, loaded from the server in pages and shown
 * through ListedItemsAdapter. Each resume calls getListedItems(0), which empties the list and
 * shows the spinner. Later pages, asked for through onLoadMore with a skip count, are appended to
 * the list. A scroll listener asks the adapter for its loading row at the bottom and is removed
 * once a page comes back empty. Publish and delete answers patch the shared listingItems in place
 * before refreshing, and the retained instance keeps that list while views are rebuilt.
 */
package com.valvarex.rentroompro.ui.fragment.homescreen;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.model.ListingItem;
import com.valvarex.rentroompro.model.ScreenState;
import com.valvarex.rentroompro.network.APIClient;
import com.valvarex.rentroompro.network.APIInterface;
import com.valvarex.rentroompro.network.ApiCallback;
import com.valvarex.rentroompro.network.NetworkUtils;
import com.valvarex.rentroompro.network.ParserUtils;
import com.valvarex.rentroompro.ui.activity.MainActivity;
import com.valvarex.rentroompro.ui.adapter.recycler.ListedItemsAdapter;
import com.valvarex.rentroompro.util.UiUtils;
import com.valvarex.rentroompro.util.sharedpref.PrefUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListingsFragment extends Fragment implements ListedItemsAdapter.ListingInterface {

    @BindView(R.id.loading)
    ViewGroup loading;
    @BindView(R.id.listingsRecycler)
    RecyclerView listingsRecycler;
    @BindView(R.id.empty_data_layout)
    View emptyDataLayout;

    /**
     * The same list object goes to the adapter and is only cleared, appended to, set or removed
     * from, so notifyDataSetChanged always shows it.
     */
    private ArrayList<ListingItem> listingItems = new ArrayList<>();
    private ListedItemsAdapter listedItemsAdapter;
    private APIInterface apiInterface;
    private MainActivity context;
    private PrefUtils prefUtils;
    private Unbinder unbinder;

    /**
     * Fires when the last row is fully visible: with 10 rows, a visible position 9 equals
     * getItemCount() - 1, and the adapter shows its loading row.
     */
    private RecyclerView.OnScrollListener listingScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager.findLastCompletelyVisibleItemPosition() == listedItemsAdapter.getItemCount() - 1) {
                listedItemsAdapter.showLoading();
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // the retained fragment is attached to each new activity (as after rotation)
        this.context = (MainActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // onAttach has already run, so context is set; with the instance retained, onCreate and
        // these objects are made once for the fragment's life.
        prefUtils = PrefUtils.getInstance(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listings, container, false);
        unbinder = ButterKnife.bind(this, view);
        listingsRecycler.setLayoutManager(new LinearLayoutManager(context));
        // A new adapter is built over the kept list each time the view is rebuilt, so retained
        // listings show at once.
        listedItemsAdapter = new ListedItemsAdapter(context, this, listingItems);
        listingsRecycler.setAdapter(listedItemsAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // as shown and again on coming back from a listing
        getListedItems(0);
    }

    private void getListedItems(final int skip) {
        // skip 0 marks a fresh first page, so the list is emptied and the spinner shown; later
        // pages keep what is on screen.
        if (skip == 0) {
            updateViewState(ScreenState.STATE_LOADING);
        }
        apiInterface.getListedItems(prefUtils.getIntValue("id", 0), prefUtils.getStringValue("token", ""), skip)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.body());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // An unreadable body is treated as a failed call; the return also stops
                        // here when the fragment is no longer added.
                        if (jsonObject == null) onFailure(call, null);
                        if (!isAdded() || jsonObject == null) return;
                        if (skip == 0) {
                            updateViewState(ScreenState.STATE_LOADED);
                        }
                        if (jsonObject.optString("success").equals("true")) {
                            ArrayList<ListingItem> items = ParserUtils.parseListingItems(jsonObject.optJSONArray("data"));
                            // An empty page means the end: the scroll listener is dropped so the
                            // bottom no longer asks for more, until the next fresh load adds it
                            // back.
                            if (items.isEmpty()) {
                                listingsRecycler.removeOnScrollListener(listingScrollListener);
                            } else {
                                listingItems.addAll(items);
                            }
                        } else {
                            UiUtils.showShortToast(context, jsonObject.optString("error"));
                        }
                        // Runs after both success and server error, so the empty view appears when
                        // nothing is loaded.
                        onListingsDataChanged();
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        NetworkUtils.onApiError(context);
                        // a later page that fails leaves the loaded listings shown
                        if (skip == 0) {
                            updateViewState(ScreenState.STATE_ERROR);
                        }
                    }
                });
    }

    private void updateViewState(ScreenState screenState) {
        // Guards against answers that arrive while the fragment is not added.
        if (!isAdded()) {
            return;
        }
        switch (screenState) {
            case STATE_LOADING:
                listingItems.clear();
                // Removed before being added, so the listener stays registered once however many
                // fresh loads run.
                listingsRecycler.removeOnScrollListener(listingScrollListener);
                listingsRecycler.addOnScrollListener(listingScrollListener);
                emptyDataLayout.setVisibility(View.GONE);
                listingsRecycler.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
                break;
            case STATE_LOADED:
                listingsRecycler.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
                break;
            case STATE_ERROR:
                emptyDataLayout.setVisibility(View.VISIBLE);
                listingsRecycler.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
                break;
        }
    }

    private void onListingsDataChanged() {
        if (!isAdded()) {
            return;
        }
        boolean isListEmpty = listingItems.isEmpty();
        listingsRecycler.setVisibility(isListEmpty ? View.GONE : View.VISIBLE);
        emptyDataLayout.setVisibility(isListEmpty ? View.VISIBLE : View.GONE);
        listedItemsAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.addListing)
    protected void addListing() {
        listedItemsAdapter.openListingScreen(null);
    }

    @Override
    public void onPublishToggle(ListingItem listingItem, int position) {
        UiUtils.showLoadingDialog(context);
        apiInterface.toggleHostListingPublished(prefUtils.getIntValue("id", 0), prefUtils.getStringValue("token", ""),
                listingItem.getHostId()).enqueue(new ApiCallback(context) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                listingItems.set(position, ParserUtils.parseListingItems(
                        new JSONArray().put(jsonObject.optJSONObject("data"))).get(0));
                onListingsDataChanged();
            }
        });
    }

    @Override
    public void onDeleteListing(ListingItem listingItem, int position) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.delete_listing)
                .setMessage(R.string.sure_to_delete_listing)
                .setPositiveButton(R.string.yes, (dialog, which) -> deleteListing(listingItem))
                .setNegativeButton(R.string.no, null)
                .show();
    }

    private void deleteListing(ListingItem listingItem) {
        UiUtils.showLoadingDialog(context);
        apiInterface.deleteHostListing(prefUtils.getIntValue("id", 0), prefUtils.getStringValue("token", ""),
                listingItem.getHostId()).enqueue(new ApiCallback(context) {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Removed by equality with the tapped item, not by its position.
                listingItems.remove(listingItem);
                onListingsDataChanged();
            }
        });
    }

    @Override
    public void onLoadMore(int skip) {
        getListedItems(skip);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views while the retained fragment itself lives on.
        unbinder.unbind();
    }
}
