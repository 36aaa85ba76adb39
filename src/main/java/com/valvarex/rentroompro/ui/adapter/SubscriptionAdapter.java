/*
 * Shows subscription plans in a RecyclerView, with one mode fixed at construction. On the purchase
 * screen each row shows title, plan length, price and a purchase button; otherwise it shows
 * expiry, payment id, status and paid amounts. Rows are inflated from item_subscription, their
 * views are wired by ButterKnife in the holder, and onBindViewHolder fills them from the
 * subscriptions list, which is held by reference. Tapping purchase hands the plan to
 * SubscriptionInterface.onStripePayment, and showLoading passes the current item count to the
 * OnLoadMoreListener.
 */
package com.valvarex.rentroompro.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.listener.OnLoadMoreListener;
import com.valvarex.rentroompro.listener.SubscriptionInterface;
import com.valvarex.rentroompro.model.SubscriptionPlan;

import java.util.ArrayList;

public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.SubscriptionViewHolder> {
    private Context context;
    private OnLoadMoreListener listener;
    private SubscriptionInterface subscriptionInterface;
    private ArrayList<SubscriptionPlan> subscriptions;
    /**
     * Fixed for the adapter's life, so every row in one list takes the same branch of
     * onBindViewHolder.
     */
    private boolean isPurchaseScreen;
    private LayoutInflater layoutInflater;


    public SubscriptionAdapter(Context context, OnLoadMoreListener listener, SubscriptionInterface subscriptionInterface, ArrayList<SubscriptionPlan> subscriptions, boolean isPurchaseScreen) {
        this.context = context;
        this.listener = listener;
        this.subscriptionInterface = subscriptionInterface;
        this.subscriptions = subscriptions;
        this.isPurchaseScreen = isPurchaseScreen;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public SubscriptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the row's layout params are resolved.
        View view = layoutInflater.inflate(R.layout.item_subscription, parent, false);
        return new SubscriptionViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull SubscriptionViewHolder holder, int position) {
        SubscriptionPlan subscription = subscriptions.get(position);

        holder.description.setText(subscription.getDescription());

        if (isPurchaseScreen) {
            holder.title.setText(subscription.getTitle());
            // Plan and plan type are joined with a space, e.g. plan "3" and type "Months" give "3
            // Months".
            holder.duration.setText(String.format("%s %s", subscription.getPlan(), subscription.getPlanType()));

            holder.paidLayout.setVisibility(View.GONE);
            holder.purchase.setVisibility(View.VISIBLE);
            holder.purchase.setText(context.getString(R.string.purchase));

            // The lambda captures this row's plan, so a recycled holder gets a new listener for
            // its new plan on each bind.
            holder.purchase.setOnClickListener(view -> alertAndConfirmPayment(subscription));
            holder.amount.setText(subscription.getAmountString());

        } else {
            holder.title.setText(subscription.getTitle());

            holder.duration.setText(String.format("Expires: %s", subscription.getExpiryDate()));

            holder.paidLayout.setVisibility(View.VISIBLE);

            // These stay hidden for every row of this adapter, since the mode cannot switch to the
            // purchase branch.
            holder.purchase.setVisibility(View.GONE);
            holder.amount.setVisibility(View.GONE);

            holder.paymentId.setText(subscription.getPaymentId());
            // A cancelled subscription is labelled with the pending string, any other with the
            // subscribed string.
            holder.subscriptionStatus.setText(subscription.isCancelled() ? context.getString(R.string.pending) : context.getString(R.string.subscribed));
            holder.totalAmount.setText(subscription.getPaidAmount());
            holder.paidAmount.setText(subscription.getPaidAmount());
        }

    }

    private void alertAndConfirmPayment(SubscriptionPlan subscriptionPlan) {
        // With no callback supplied, tapping purchase does nothing.
        if (subscriptionInterface != null) {
            subscriptionInterface.onStripePayment(subscriptionPlan);
        }
    }

    @Override
    public int getItemCount() {
        return subscriptions.size();
    }

    public void showLoading() {
        if (listener != null) {
            // Passes the number of plans already held, e.g. 10 after ten are loaded, so the
            // listener knows where the current list ends.
            listener.onLoadMore(subscriptions.size());
        }
    }

    public void dismissLoading() {

    }

    class SubscriptionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.duration)
        TextView duration;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.description)
        TextView description;
        @BindView(R.id.purchase)
        TextView purchase;
        @BindView(R.id.paidLayout)
        ViewGroup paidLayout;
        @BindView(R.id.paymentId)
        TextView paymentId;
        @BindView(R.id.subscriptionStatus)
        TextView subscriptionStatus;
        @BindView(R.id.totalAmount)
        TextView totalAmount;
        @BindView(R.id.paidAmount)
        TextView paidAmount;
        @BindView(R.id.amount)
        TextView amount;

        SubscriptionViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; they are null until this call.
            ButterKnife.bind(this, itemView);
        }
    }
}
