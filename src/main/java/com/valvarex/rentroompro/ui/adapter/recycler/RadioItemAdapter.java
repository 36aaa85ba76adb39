/*
 * Shows CheckableOptionItem rows in a RecyclerView as a single-choice list, with a green dot for
 * the checked item and a grey dot for the others. Tapping a row checks every item whose identifier
 * matches the tapped one, unchecks the rest and redraws the list. The adapter keeps the list
 * reference it is given, so check flags change on the caller's items.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.model.CheckableOptionItem;

import java.util.ArrayList;

public class RadioItemAdapter extends RecyclerView.Adapter<RadioItemAdapter.RadioItemViewHolder> {

    private RadioButton lastCheckedRb = null;
    private Context context;
    /**
     * The item that was checked before the latest tap, or null when none was. It is read from the
     * list at construction and again before each selection change.
     */
    private CheckableOptionItem lastSelectedItem;
    private ArrayList<CheckableOptionItem> radioOptions;

    RadioItemAdapter(Context context, ArrayList<CheckableOptionItem> radioOptions) {

        this.context = context;

        this.radioOptions = radioOptions;

        this.lastSelectedItem = getSelectedItem();

    }

    @Override
    public void onBindViewHolder(@NonNull RadioItemViewHolder itemViewHolder, int i) {

        final CheckableOptionItem item = radioOptions.get(i);

        itemViewHolder.title.setText(item.getName());

        itemViewHolder.description.setText(item.getDescription());

        // GONE rather than INVISIBLE, so rows without a description take no space.
        itemViewHolder.description.setVisibility(item.isDescriptionNullOrEmpty() ? View.GONE : View.VISIBLE);

        itemViewHolder.radioButton.setImageResource(item.isChecked() ? R.drawable.dot_green : R.drawable.dot_lightgrey);

        // The listener captures this bind's item, so a recycled holder gets a fresh listener on
        // every rebind.
        itemViewHolder.root.setOnClickListener(view -> {
            lastSelectedItem = getSelectedItem();
            setSelectedItem(item);
        });

    }

    private void setSelectedItem(CheckableOptionItem item) {
        if (item == null)
            return;
        for (int i = 0; i < radioOptions.size(); i++) {
            CheckableOptionItem option = radioOptions.get(i);
            // Matches by identifier with equals, so every option sharing the tapped identifier
            // ends up checked. A null identifier on a row's option throws here.
            option.setChecked(option.getIdentifier().equals(item.getIdentifier()));
        }

        // Redraws every row because both the newly checked row and the old one change their dot.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return radioOptions.size();
    }


    @NonNull
    @Override
    public RadioItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.item_checkable_single, viewGroup, false);
        return new RadioItemViewHolder(view);
    }

    static class RadioItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.radioRoot)
        View root;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.description)
        TextView description;
        @BindView(R.id.radioItem)
        ImageView radioButton;

        RadioItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Returns the first checked option in list order.
     */
    private CheckableOptionItem getSelectedItem() {
        for (int i = 0; i < radioOptions.size(); i++) {
            if (radioOptions.get(i).isChecked())
                return radioOptions.get(i);
        }
        return null;
    }
}
