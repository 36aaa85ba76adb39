/*
 * Shows the signed-in user's chat conversations as a paged list. onCreateView binds the views,
 * gives the adapter the shared chatPersonItems list and requests the first page with skip 0. Later
 * pages come through onInboxLoadMore, which the adapter calls through the InboxListener interface.
 * Each response appends its parsed items to the same list, and an empty page removes the scroll
 * listener so paging stops. Opening a chat starts ChatScreenActivity for a result, and the
 * returned last message is written into the opened item.
 */
package com.valvarex.rentroompro.ui.fragment.homescreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.model.ChatListItem;
import com.valvarex.rentroompro.model.ScreenState;
import com.valvarex.rentroompro.network.APIClient;
import com.valvarex.rentroompro.network.APIInterface;
import com.valvarex.rentroompro.network.NetworkUtils;
import com.valvarex.rentroompro.network.ParserUtils;
import com.valvarex.rentroompro.ui.activity.ChatScreenActivity;
import com.valvarex.rentroompro.ui.activity.MainActivity;
import com.valvarex.rentroompro.ui.adapter.recycler.ChatListAdapter;
import com.valvarex.rentroompro.util.UiUtils;
import com.valvarex.rentroompro.util.sharedpref.PrefUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InboxFragment extends Fragment implements ChatListAdapter.InboxListener {

    /**
     * Extra key read from the result Intent in onActivityResult to get the chat's latest message.
     */
    public static final String LAST_CHAT_MESSAGE = "lastChatMessage";
    @BindView(R.id.loading)
    ViewGroup loading;
    @BindView(R.id.chatListRecycler)
    RecyclerView chatListRecycler;
    @BindView(R.id.empty_data_layout)
    View emptyDataLayout;

    /**
     * The adapter holds this same list object, so the in-place addAll and clear here change what
     * it shows once notifyDataSetChanged runs; retaining the instance keeps the list across
     * rotation.
     */
    private ArrayList<ChatListItem> chatPersonItems = new ArrayList<>();
    private ChatListAdapter chatListAdapter;
    private APIInterface apiInterface;
    private MainActivity context;
    private PrefUtils prefUtils;
    private Unbinder unbinder;

    /**
     * Request code matched in onActivityResult to recognise the return from the chat screen.
     */
    private static final int CHAT_OPEN = 100;

    /**
     * With 20 rows, reaching completely visible position 19 (count minus one) asks the adapter to
     * show its loading row; STATE_LOADING adds this listener and an empty page removes it.
     */
    private RecyclerView.OnScrollListener chatScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
            if (lastVisibleItem == chatListAdapter.getItemCount() - 1) {
                chatListAdapter.showLoading();
            }
        }
    };

    /**
     * The item handed to onChatOpen, kept so the result from the chat screen can update its recent
     * message.
     */
    private ChatListItem lastOpenedChat;

    private boolean isLoaded = false;

    public static InboxFragment getInstance() {
        return new InboxFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // the retained fragment is attached to each new activity (as after rotation)
        this.context = (MainActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields such as chatPersonItems and apiInterface survive configuration changes, so
        // onCreate runs once while onCreateView runs again for each new view.
        setRetainInstance(true);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // onAttach runs before onCreate, so context is already set here.
        prefUtils = PrefUtils.getInstance(context);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inbox, container, false);
        unbinder = ButterKnife.bind(this, view);
        chatListRecycler.setLayoutManager(new LinearLayoutManager(context));
        chatListRecycler.setHasFixedSize(true);
        chatListAdapter = new ChatListAdapter(this, chatPersonItems);
        chatListRecycler.setAdapter(chatListAdapter);
        // Each new view restarts from skip 0; the retained list is cleared in STATE_LOADED before
        // the fresh page is added.
        getChatItemsWith(0);
        return view;
    }

    private void getChatItemsWith(final int skip) {
        // Only the first page swaps in the full-screen loading view; later pages rely on the
        // adapter's loading row.
        if (skip == 0) {
            updateViewState(ScreenState.STATE_LOADING);
        }
        Call<String> call = apiInterface.getChatItems(prefUtils.getIntValue("id", 0), prefUtils.getStringValue("token", ""), skip);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                JSONObject jsonObject = null;
                try {
                    // A null or non-JSON body throws here and leaves jsonObject null, which sends
                    // control to onFailure below.
                    jsonObject = new JSONObject(response.body());
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The response can arrive after the fragment is detached, when its views are
                // unbound, so nothing is touched then.
                if (isAdded() && jsonObject != null) {
                    if (skip == 0) {
                        // For the first page, STATE_LOADED clears the list before the items are
                        // added. For example, 20 retained items are cleared to 0 and then refilled
                        // to 20, not doubled to 40.
                        updateViewState(ScreenState.STATE_LOADED);
                    }
                    if (jsonObject.optString("success").equals("true")) {
                        isLoaded = true;
                        ArrayList<ChatListItem> chatItems = ParserUtils.parseChatList(jsonObject.optJSONArray("data"));
                        if (chatItems != null) {
                            if (!chatItems.isEmpty()) {
                                chatPersonItems.addAll(chatItems);
                            } else {
                                // An empty page means there is no more data, so load-more stops
                                // firing until the next first-page load adds the listener again.
                                chatListRecycler.removeOnScrollListener(chatScrollListener);
                            }
                        }
                    } else {
                        UiUtils.showShortToast(context, jsonObject.optString("error"));
                    }
                    // Runs after both success and error replies, so the list or the empty layout
                    // is shown to match the current size.
                    onInboxDataSetChanged();
                } else {
                    // A detached fragment or an unreadable body is handled like a failed call,
                    // with a null throwable.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                NetworkUtils.onApiError(context);
                // a later page that fails leaves the loaded conversations shown
                if (skip == 0) {
                    updateViewState(ScreenState.STATE_ERROR);
                }
            }
        });
    }

    private void updateViewState(ScreenState screenState) {
        if (!isAdded()) {
            return;
        }
        switch (screenState) {
            case STATE_LOADING:
                // Turns paging back on if an earlier empty page had removed the listener.
                chatListRecycler.addOnScrollListener(chatScrollListener);
                emptyDataLayout.setVisibility(View.GONE);
                chatListRecycler.setVisibility(View.GONE);
                loading.setVisibility(View.VISIBLE);
                break;
            case STATE_LOADED:
                isLoaded = true;
                chatPersonItems.clear();
                emptyDataLayout.setVisibility(View.GONE);
                chatListRecycler.setVisibility(View.VISIBLE);
                loading.setVisibility(View.GONE);
                onInboxDataSetChanged();
                break;
            case STATE_ERROR:
                emptyDataLayout.setVisibility(View.VISIBLE);
                chatListRecycler.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
                break;
        }
    }

    private void onInboxDataSetChanged() {
        if (!isAdded()) {
            return;
        }
        // A cleared or never-filled list shows the empty layout instead of the recycler.
        boolean isListEmpty = chatPersonItems.size() == 0;
        chatListRecycler.setVisibility(isListEmpty ? View.GONE : View.VISIBLE);
        emptyDataLayout.setVisibility(isListEmpty ? View.VISIBLE : View.GONE);
        chatListAdapter.notifyDataSetChanged();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings; the retained fragment outlives its views, and new bindings
        // are made in the next onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onInboxLoadMore(int dataSize) {
        // The current data size becomes the skip offset, so with 20 items loaded the next request
        // starts at 20.
        getChatItemsWith(dataSize);
    }

    @Override
    public void onChatOpen(ChatListItem item) {
        lastOpenedChat = item;
        // The extras identify the booking and both participants so the chat screen can load that
        // conversation.
        Intent intent = new Intent(context, ChatScreenActivity.class);
        intent.putExtra("personName",item.getPersonName());
        intent.putExtra("bookingId",item.getBookingId());
        intent.putExtra("host_id",item.getHostId());
        intent.putExtra("userId",item.getUserId());
        intent.putExtra("personName",item.getPersonName());
        startActivityForResult(intent, CHAT_OPEN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is read without a null check, so the chat screen must return RESULT_OK together
        // with a result Intent.
        if (requestCode == CHAT_OPEN && resultCode == Activity.RESULT_OK && lastOpenedChat != null) {

            String lastMessage = data.getStringExtra(LAST_CHAT_MESSAGE);
            // lastOpenedChat is the same object held in the list, so the refresh below shows the
            // new message in its row.
            lastOpenedChat.setPersonRecentMessage(lastMessage);
            Log.d("MESSAGE", "onActivityResult: "+lastMessage);
            chatListAdapter.notifyDataSetChanged();
        }
    }
}
