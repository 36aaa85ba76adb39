/*
 * Displays chat messages in a list, placing the user's own messages at one side and the other
 * person's messages, with a picture, at the other. The adapter reads the list passed to its
 * constructor directly. showLoading() asks the listener for more messages, using the current
 * message count as the offset. Whoever owns the list must append new messages and notify the
 * adapter.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.listener.OnLoadMoreListener;
import com.valvarex.rentroompro.model.ChatMessage;

import java.util.ArrayList;

public class ChatMessagesAdapter extends RecyclerView.Adapter<ChatMessagesAdapter.ChatMessageViewHolder> {

    private Context context;

    private LayoutInflater inflater;

    private OnLoadMoreListener onLoadMoreListener;

    /**
     * This is the caller's list itself. Its size is used both as the item count and as the
     * load-more offset.
     */
    private ArrayList<ChatMessage> chatMessages;

    public ChatMessagesAdapter(Context context, OnLoadMoreListener onLoadMoreListener, ArrayList<ChatMessage> chatMessages) {
        this.context = context;
        this.onLoadMoreListener = onLoadMoreListener;
        this.chatMessages = chatMessages;
        // The inflater comes from the given context, so rows use that context's theme.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatMessageViewHolder holder, int position) {
        ChatMessage item = chatMessages.get(position);

        // The host's own messages stand at the end; the guest's at the start, with the guest's picture
        holder.root.setGravity(item.isMyText() ? Gravity.END : Gravity.START);
        // Visibility is set on every bind, so a recycled row never keeps a picture left from
        // another message.
        holder.personImage.setVisibility(item.isMyText() ? View.GONE : View.VISIBLE);
        // The picture is loaded even when hidden. Loading into the same ImageView replaces any
        // request still running for the row's previous message.
        Glide.with(context).load(item.getPersonImage()).into(holder.personImage);
        holder.messageText.setText(item.getMessageText());
        holder.messageTime.setText(item.getMessageTime());
    }

    @Override
    public int getItemCount() {
        return chatMessages.size();
    }

    @NonNull
    @Override
    public ChatMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every message uses the same row layout. Only gravity and picture visibility tell the two
        // sides apart.
        View view = inflater.inflate(R.layout.item_chat_message, parent, false);
        return new ChatMessageViewHolder(view);
    }

    public void showLoading() {
        // The offset is the number of messages already held. For example, with 20 loaded the
        // listener receives 20. Without a listener this does nothing.
        if (onLoadMoreListener != null) onLoadMoreListener.onLoadMore(chatMessages.size());
    }

    class ChatMessageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.chatMessageRoot)
        LinearLayout root;
        @BindView(R.id.personImage)
        ImageView personImage;
        @BindView(R.id.messageText)
        TextView messageText;
        @BindView(R.id.messageTime)
        TextView messageTime;

        ChatMessageViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
