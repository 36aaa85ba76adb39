/*
 * Renders a list of named options as checkboxes and writes each toggle straight back into the
 * matching CheckableOptionItem. The caller therefore reads the choices from its own list, not from
 * the adapter, and no callback is involved. Rows come from item_checkable_multiple.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.model.CheckableOptionItem;

import java.util.ArrayList;

public class CheckBoxItemAdapter extends RecyclerView.Adapter<CheckBoxItemAdapter.CheckboxItemViewHolder> {

    private Context context;
    private ArrayList<CheckableOptionItem> checkableOptionItems;

    public CheckBoxItemAdapter(Context context, ArrayList<CheckableOptionItem> checkableOptionItems) {
        this.context = context;
        this.checkableOptionItems = checkableOptionItems;
    }

    @NonNull
    @Override
    public CheckboxItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is fetched on each row creation because only the context is stored.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_checkable_multiple, parent, false);
        return new CheckboxItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CheckboxItemViewHolder holder, int position) {
        CheckableOptionItem checkableOptionItem = checkableOptionItems.get(position);
        holder.checkBox.setText(checkableOptionItem.getName());
        // Detach the recycled holder's listener so it doesn't change the previously bound item
        holder.checkBox.setOnCheckedChangeListener(null);
        // setChecked runs while no listener is attached, so restoring the stored state does not
        // write back into any item.
        holder.checkBox.setChecked(checkableOptionItem.isChecked());
        // Attached last; from here on each user toggle sets the checked flag of the item captured
        // for this position.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> checkableOptionItem.setChecked(isChecked));
    }

    @Override
    public int getItemCount() {
        // Read from the shared list on each call, so the adapter needs a notify call after the
        // caller changes it.
        return checkableOptionItems.size();
    }


    static class CheckboxItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.checkableItem)
        CheckBox checkBox;

        CheckboxItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
