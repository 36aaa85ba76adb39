/*
 * Lists additional price entries, one row per AdditionalPriceItem, showing its title and display
 * price. onCreateViewHolder inflates item_additional_price, and the holder binds its two TextViews
 * through ButterKnife. onBindViewHolder copies the item at the given position into them. The list
 * is held by reference, so the caller must notify the adapter after changing it.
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
import com.valvarex.rentroompro.model.AdditionalPriceItem;

import java.util.ArrayList;

public class AdditionalPriceAdapter extends RecyclerView.Adapter<AdditionalPriceAdapter.AdditionalPriceViewHolder> {
    /**
     * Shared with the caller; getItemCount and onBindViewHolder read it directly, so an empty list
     * shows no rows.
     */
    private ArrayList<AdditionalPriceItem> additionalPrices;
    private LayoutInflater inflater;

    public AdditionalPriceAdapter(Context context, ArrayList<AdditionalPriceItem> additionalPrices) {
        this.additionalPrices = additionalPrices;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void onBindViewHolder(@NonNull AdditionalPriceViewHolder holder, int position) {
        AdditionalPriceItem item = additionalPrices.get(position);

        holder.additionPriceTitle.setText(item.getAdditionalPriceTitle());
        // The amount text is set exactly as the item returns it; the adapter does no formatting.
        holder.additionPriceAmount.setText(item.getPriceToDisplay());

    }

    @Override
    public int getItemCount() {
        return additionalPrices.size();
    }

    @NonNull
    @Override
    public AdditionalPriceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_additional_price, parent, false);
        return new AdditionalPriceViewHolder(view);
    }

    class AdditionalPriceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.additionPriceTitle)
        TextView additionPriceTitle;
        @BindView(R.id.additionPriceAmount)
        TextView additionPriceAmount;

        AdditionalPriceViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
