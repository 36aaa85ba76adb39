/*
 * Shows the messages of one booking conversation, loaded a page at a time and listed from the
 * bottom up. onCreate reads the booking, host and user ids. getChatMessagesWithSkip(0) then clears
 * the list, attaches the scroll listener and shows the spinner. When the top message is fully
 * visible, the adapter is asked to show loading, and onLoadMore fetches the page for the given
 * skip. A nonempty page goes to the front of chatMessages, while an empty one detaches the
 * listener so paging stops. On back, the newest message is returned to the caller.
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
import com.valvarex.rentroompro.model.ChatMessage;
import com.valvarex.rentroompro.model.ScreenState;
import com.valvarex.rentroompro.network.APIClient;
import com.valvarex.rentroompro.network.APIInterface;
import com.valvarex.rentroompro.network.NetworkUtils;
import com.valvarex.rentroompro.network.ParserUtils;
import com.valvarex.rentroompro.ui.adapter.recycler.ChatMessagesAdapter;
import com.valvarex.rentroompro.ui.fragment.homescreen.InboxFragment;
import com.valvarex.rentroompro.util.UiUtils;
import com.valvarex.rentroompro.util.sharedpref.PrefUtils;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatScreenActivity extends BaseActivity implements OnLoadMoreListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.loading)
    View loading;

    @BindView(R.id.empty_data_layout)
    View emptyDataLayout;

    @BindView(R.id.chatRecycler)
    RecyclerView chatRecycler;

    /**
     * The adapter shares this list, which runs oldest first, so the newest message is always the
     * last element.
     */
    private ArrayList<ChatMessage> chatMessages = new ArrayList<>();

    private ChatMessagesAdapter chatMessagesAdapter;

    private PrefUtils prefUtils;
    private APIInterface apiInterface;

    /**
     * These ids come from the calling intent; a missing int extra becomes 0.
     */
    private int bookingId, userId;
    /**
     * Unlike the other ids, hostId is a String read with getStringExtra, so it is null when
     * absent.
     */
    private String hostId;

    /**
     * The extra keys written here must match the ones onCreate reads.
     */
    public static Intent getCallingIntent(Context context, String personName, int bookingId, String hostId, int userId, String userName) {
        Intent intent = new Intent(context, ChatScreenActivity.class);
        intent.putExtra("personName", personName);
        intent.putExtra("bookingId", bookingId);
        intent.putExtra("host_id", hostId);
        intent.putExtra("userId", userId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_screen);
        ButterKnife.bind(this);

        prefUtils = PrefUtils.getInstance(this);
        apiInterface = APIClient.getClient().create(APIInterface.class);

        bookingId = getIntent().getIntExtra("bookingId", 0);
        hostId = getIntent().getStringExtra("host_id");
        userId = getIntent().getIntExtra("userId", 0);

        toolbar.setTitle(getIntent().getStringExtra("personName"));
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Stacking from the end keeps the newest messages in view when the list first fills, since
        // they sit at the end.
        layoutManager.setStackFromEnd(true);
        chatRecycler.setLayoutManager(layoutManager);
        chatMessagesAdapter = new ChatMessagesAdapter(this, this, chatMessages);
        chatRecycler.setAdapter(chatMessagesAdapter);

        getChatMessagesWithSkip(0);
    }

    private void getChatMessagesWithSkip(final int skip) {
        // Only the first page takes over the screen with the spinner; later pages keep the
        // messages in view.
        if (skip == 0) {
            updateViewState(ScreenState.STATE_LOADING);
        }

        apiInterface.getChatDetails(prefUtils.getIntValue("id", 0), prefUtils.getStringValue("token", ""),
                bookingId, hostId, userId, skip).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                JSONObject responseObject = null;
                try {
                    // Any exception while parsing leaves responseObject null, and that case is
                    // handled as a failed call.
                    responseObject = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (responseObject != null) {
                    if (skip == 0)
                        updateViewState(ScreenState.STATE_LOADED);

                    if (responseObject.optString("success").equals("true")) {
                        ArrayList<ChatMessage> messages = ParserUtils.parseChatMessages(responseObject.optJSONArray("data"));
                        if (!messages.isEmpty()) {
                            // The server answers newest first: an older page goes above the messages shown
                            chatMessages.addAll(0, messages);
                        } else {
                            // An empty page means no older messages remain, so the listener stops
                            // asking for more.
                            chatRecycler.removeOnScrollListener(chatScrollListener);
                        }
                    } else {
                        UiUtils.showShortToast(ChatScreenActivity.this, responseObject.optString("error"));
                    }

                    // Runs after both success and a server error, so the list and the empty view
                    // match the list as it now is.
                    onChatDataSetChanged();
                } else {
                    // A body that does not parse takes the same path as a network failure, with a
                    // null Throwable; onFailure never reads it.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                NetworkUtils.onApiError(ChatScreenActivity.this);
                // an older page that fails leaves the messages shown
                if (skip == 0)
                    updateViewState(ScreenState.STATE_ERROR);
            }
        });
    }

    private RecyclerView.OnScrollListener chatScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // findFirstCompletelyVisibleItemPosition returns 0 only when the top item is wholly on
            // screen. It returns RecyclerView.NO_POSITION (-1) when no item is, so an empty list
            // does not trigger loading.
            if (layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                chatMessagesAdapter.showLoading();
            }
        }
    };

    private void updateViewState(ScreenState newState) {
        switch (newState) {
            case STATE_LOADING:
                // Clearing here makes a first-page load start from an empty list, and the scroll
                // listener is attached at the same moment.
                chatMessages.clear();
                chatRecycler.addOnScrollListener(chatScrollListener);
                emptyDataLayout.setVisibility(View.GONE);
                chatRecycler.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
                break;

            case STATE_LOADED:
                loading.setVisibility(View.GONE);
                break;

            case STATE_ERROR:
                // When the first page fails, the empty view replaces the list.
                emptyDataLayout.setVisibility(View.VISIBLE);
                chatRecycler.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
                break;
        }
    }

    private void onChatDataSetChanged() {
        boolean isListEmpty = chatMessages.isEmpty();
        chatRecycler.setVisibility(isListEmpty ? View.GONE : View.VISIBLE);
        emptyDataLayout.setVisibility(isListEmpty ? View.VISIBLE : View.GONE);
        chatMessagesAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(int skip) {
        getChatMessagesWithSkip(skip);
    }

    @Override
    public void onBackPressed() {
        // Hands the newest message back to the inbox, written as the inbox writes it
        if (!chatMessages.isEmpty()) {
            // The last element is the newest, because older pages are inserted at index 0.
            ChatMessage newest = chatMessages.get(chatMessages.size() - 1);
            Intent data = new Intent();
            data.putExtra(InboxFragment.LAST_CHAT_MESSAGE, (newest.isMyText() ? "You: " : "") + newest.getMessageText());
            // No result is set when the list is empty, so the caller gets the default
            // RESULT_CANCELED.
            setResult(RESULT_OK, data);
        }
        super.onBackPressed();
    }
}
