/*
 * Lists the user's bell notifications, fetched from the server in pages and appended to the end of
 * the list. onCreate attaches the scroll listener and fetches from skip 0. onLoadMoreNotifications
 * fetches the next page at the position it is given. Every reply, good or bad, ends in
 * onNotificationsDataChanged, which hides the spinner and switches between the list and the empty
 * view. An empty page detaches the listener, which ends paging.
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
import com.valvarex.rentroompro.model.Notification;
import com.valvarex.rentroompro.network.APIClient;
import com.valvarex.rentroompro.network.APIInterface;
import com.valvarex.rentroompro.network.NetworkUtils;
import com.valvarex.rentroompro.network.ParserUtils;
import com.valvarex.rentroompro.ui.adapter.recycler.NotificationsAdapter;
import com.valvarex.rentroompro.util.UiUtils;
import com.valvarex.rentroompro.util.sharedpref.PrefUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsActivity extends BaseActivity implements NotificationsAdapter.NotificationInterface {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.loading)
    View loading;

    @BindView(R.id.empty_data_layout)
    View emptyDataLayout;

    @BindView(R.id.notificationsRecycler)
    RecyclerView notificationsRecycler;

    /**
     * The adapter shares this list, so it is only ever added to, never replaced.
     */
    private ArrayList<Notification> notifications = new ArrayList<>();

    private PrefUtils preferences;
    private APIInterface apiInterface;

    private NotificationsAdapter notificationsAdapter;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, NotificationsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        ButterKnife.bind(this);

        preferences = PrefUtils.getInstance(this);
        apiInterface = APIClient.getClient().create(APIInterface.class);

        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        notificationsRecycler.setLayoutManager(new LinearLayoutManager(this));
        notificationsAdapter = new NotificationsAdapter(this, notifications);
        notificationsRecycler.setAdapter(notificationsAdapter);
        // Attached once here and removed for good when a page comes back empty.
        notificationsRecycler.addOnScrollListener(notificationScrollListener);

        getBellNotifications(0);
    }

    private void getBellNotifications(final int skip) {
        apiInterface.getBellNotifications(preferences.getIntValue("id", 0), preferences.getStringValue("token", ""), skip)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        JSONObject responseObject = null;
                        try {
                            // Any exception while parsing, including one on a missing body, leaves
                            // responseObject null.
                            responseObject = new JSONObject(response.body());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (responseObject == null) {
                            // Passing a null Throwable is fine, because onFailure never reads it.
                            // A bad body therefore shows the same toast as a network error.
                            onFailure(call, null);
                            return;
                        }

                        if (responseObject.optString("success").equals("true")) {
                            ArrayList<Notification> page = ParserUtils.parseNotifications(responseObject.optJSONArray("data"));
                            // An empty page marks the end, so the listener is removed and no
                            // further pages are requested.
                            if (page.isEmpty()) {
                                notificationsRecycler.removeOnScrollListener(notificationScrollListener);
                            } else {
                                notifications.addAll(page);
                            }
                        } else {
                            UiUtils.showShortToast(NotificationsActivity.this, responseObject.optString("error"));
                        }
                        // Also runs after a server error, so the spinner never stays up once a
                        // reply arrives.
                        onNotificationsDataChanged();
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        NetworkUtils.onApiError(NotificationsActivity.this);
                        onNotificationsDataChanged();
                    }
                });
    }

    private RecyclerView.OnScrollListener notificationScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // The last index is getItemCount() - 1. For example, with 10 items, loading is shown
            // once item 9 is fully visible.
            if (layoutManager.findLastCompletelyVisibleItemPosition() == notificationsAdapter.getItemCount() - 1) {
                notificationsAdapter.showLoading();
            }
        }
    };

    private void onNotificationsDataChanged() {
        loading.setVisibility(View.GONE);
        // Visibility depends only on whether the list is empty, so a failed later page leaves the
        // loaded notifications on screen.
        notificationsRecycler.setVisibility(notifications.isEmpty() ? View.GONE : View.VISIBLE);
        emptyDataLayout.setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
        notificationsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreNotifications(int position) {
        // The position given is sent unchanged as the skip of the next request.
        getBellNotifications(position);
    }
}
