/*
 * Shows chat conversations in a RecyclerView and forwards user actions to the inbox screen. Rows
 * are inflated from item_chat_history and filled from the shared ChatListItem list; a tap on a
 * row's root passes that row's item to the InboxListener, and showLoading asks the same listener
 * for more items, giving it the count already held. The list is held by reference, so whoever
 * changes it must also notify the adapter before the RecyclerView sees the change.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.model.ChatListItem;
import com.valvarex.rentroompro.ui.fragment.homescreen.InboxFragment;

import java.util.ArrayList;

public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ChatListItemViewHolder> {

    private Context context;
    private final InboxListener inboxListener;
    private LayoutInflater inflater;
    private ArrayList<ChatListItem> chatItems;

    public ChatListAdapter(InboxFragment inboxFragment, ArrayList<ChatListItem> chatItems) {
        this.chatItems = chatItems;
        // Taken from the fragment's activity, so the adapter must be built while the fragment is
        // attached; otherwise getActivity returns null and the inflater lookup below throws.
        this.context = inboxFragment.getActivity();
        // The fragment itself is the listener, so InboxFragment has to implement InboxListener for
        // this assignment to compile.
        inboxListener = inboxFragment;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatListItemViewHolder holder, int position) {
        // position ranges from 0 to size minus 1, matching what getItemCount reports for the same
        // list.
        ChatListItem item = chatItems.get(position);
        // Glide loads the picture asynchronously into the recycled ImageView, replacing any
        // earlier request tied to that view.
        Glide.with(context).load(item.getPersonImage()).into(holder.personImage);
        holder.personName.setText(item.getPersonName());
        holder.personRecentMsg.setText(item.getPersonRecentMessage());
        holder.recentMsgTime.setText(item.getRecentMessageDate());
        // The lambda captures this position's item, and every bind replaces the listener, so a tap
        // reports the item currently shown in the row.
        holder.root.setOnClickListener(v -> {
            if (inboxListener != null) {
                inboxListener.onChatOpen(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return chatItems.size();
    }

    @NonNull
    @Override
    public ChatListItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_chat_history, parent, false);
        return new ChatListItemViewHolder(view);
    }

    public void showLoading() {
        if (inboxListener != null) {
            // The current size serves as the offset; with 20 chats loaded the listener receives
            // 20. Nothing happens when no listener is set.
            inboxListener.onInboxLoadMore(chatItems.size());
        }
    }

    class ChatListItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.persionImage)
        ImageView personImage;
        @BindView(R.id.personName)
        TextView personName;
        @BindView(R.id.personRecentMsg)
        TextView personRecentMsg;
        @BindView(R.id.recentMsgTime)
        TextView recentMsgTime;
        @BindView(R.id.recentMsgRoot)
        ViewGroup root;

        ChatListItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; without this call they stay null and
            // onBindViewHolder throws.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onChatOpen receives the tapped row's item; onInboxLoadMore receives the number of chats
     * already in the list.
     */
    public interface InboxListener {
        void onChatOpen(ChatListItem chatItem);

        void onInboxLoadMore(int currentCount);
    }
}
