/*
 * Feeds a RecyclerView one row per Transaction. onCreateViewHolder inflates item_transaction and
 * wraps it in a TransactionViewHolder whose fields ButterKnife fills. onBindViewHolder copies four
 * values of the item at that position into those fields: the message, the payment mode, the
 * formatted provider amount and the paid date. The list is stored by reference, not copied, so the
 * caller's later changes appear once the adapter is notified. showLoading passes the current row
 * count to the load-more listener.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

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
import com.valvarex.rentroompro.model.Transaction;

import java.util.ArrayList;

public class TransactionListAdapter extends RecyclerView.Adapter<TransactionListAdapter.TransactionViewHolder> {

    private Context context;

    private LayoutInflater inflater;

    private boolean isHistory;

    private OnLoadMoreListener onLoadMoreListener;

    private ArrayList<Transaction> transactions;

    /**
     * Adds to the load-more callback a request to open one transaction, identified by the history
     * flag and an id.
     */
    public interface TransactionInterface extends OnLoadMoreListener{
        void openTransaction(boolean isHistory, int id);
    }

    public TransactionListAdapter(Context context, OnLoadMoreListener onLoadMoreListener, ArrayList<Transaction> transactions, boolean isHistory) {
        this.isHistory = isHistory;
        this.onLoadMoreListener = onLoadMoreListener;
        this.transactions = transactions;
        this.context = context;
        // The inflater is fetched from the context once here and reused for every row.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionViewHolder holder, int position) {
        // All four text fields are overwritten on every bind, so a recycled holder keeps nothing
        // from its previous row.
        Transaction item = transactions.get(position);

        holder.transactionName.setText(item.getMessage());
        holder.paymentMode.setText(item.getPaymentMode());
        holder.providerEarnings.setText(item.getProviderAmountFormatted());
        holder.transactionPaidDate.setText(item.getPaidDate());
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }


    @NonNull
    @Override
    public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the row's layout params resolve against it.
        View view = inflater.inflate(R.layout.item_transaction, viewGroup, false);
        return new TransactionViewHolder(view);
    }

    class TransactionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.providerEarnings)
        TextView providerEarnings;
        @BindView(R.id.transactionName)
        TextView transactionName;
        @BindView(R.id.paymentMode)
        TextView paymentMode;
        @BindView(R.id.transactionPaidDate)
        TextView transactionPaidDate;
        @BindView(R.id.recentMsgRoot)
        View root;

        TransactionViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, and throws if any of those ids is missing
            // from item_transaction.
            ButterKnife.bind(this, itemView);
        }
    }

    public void showLoading() {
        // With 20 transactions loaded the listener receives 20. With no listener set, nothing
        // happens.
        if (onLoadMoreListener != null) onLoadMoreListener.onLoadMore(transactions.size());
    }
}
