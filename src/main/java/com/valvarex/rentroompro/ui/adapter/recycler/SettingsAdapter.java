/*
 * Shows SettingsItem entries as text-only clickable rows in a RecyclerView. It reuses the profile
 * control row layout, but its holder binds only the name label and the root, so the layout's icon
 * view stays as the layout defines it. Binding sets each row's name and attaches the item's own
 * click listener to the root.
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
import com.valvarex.rentroompro.model.SettingsItem;

import java.util.ArrayList;

public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.SettingViewHolder> {

    ArrayList<SettingsItem> settingItems;
    LayoutInflater inflate;
    Context context;

    public SettingsAdapter(Context context, ArrayList<SettingsItem> settingItems) {
        this.settingItems = settingItems;
        this.context = context;
        this.inflate = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @NonNull
    @Override
    public SettingViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Same layout as ProfileItemsAdapter; its settingIcon view is present, but this adapter
        // never sets an image on it.
        View itemView = inflate.inflate(R.layout.item_profile_control, viewGroup, false);
        return new SettingViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SettingViewHolder settingViewHolder, int i) {
        SettingsItem settingsItem = settingItems.get(i);

        settingViewHolder.settingName.setText(settingsItem.getSettingName());

        // Replaced on every bind, so a recycled row carries only its current item's listener.
        settingViewHolder.root.setOnClickListener(settingsItem.getClickListener());
    }

    @Override
    public int getItemCount() {
        return settingItems.size();
    }

    class SettingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.settingName)
        TextView settingName;
        @BindView(R.id.profileControlRoot)
        ViewGroup root;

        SettingViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
