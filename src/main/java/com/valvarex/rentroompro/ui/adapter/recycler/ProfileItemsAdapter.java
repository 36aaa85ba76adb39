/*
 * Renders a list of ProfileItem entries as tappable rows in a RecyclerView. Each row is inflated
 * from item_profile_control and its holder gets its views through ButterKnife. Binding copies the
 * item's icon resource and name into the row and installs the item's own click listener on the row
 * root. The adapter does no click handling itself; behaviour comes entirely from the listener each
 * item carries.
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
import com.valvarex.rentroompro.model.ProfileItem;
import com.valvarex.rentroompro.ui.activity.MainActivity;

import java.util.ArrayList;

public class ProfileItemsAdapter extends RecyclerView.Adapter<ProfileItemsAdapter.ProfileControlViewHolder> {

    ArrayList<ProfileItem>profileItems;
    LayoutInflater inflate;
    MainActivity context;

    public ProfileItemsAdapter(MainActivity context,ArrayList<ProfileItem> profileItems) {
        this.profileItems = profileItems;
        this.context = context;
        this.inflate = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @NonNull
    @Override
    public ProfileControlViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = inflate.inflate(R.layout.item_profile_control, viewGroup, false);
        return new ProfileControlViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ProfileControlViewHolder profileControlViewHolder, int i) {
        ProfileItem profileItem = profileItems.get(i);

        // Glide loads the drawable resource id, so the icon goes through the same request and
        // recycled-view handling as a remote image.
        Glide.with(context).load(profileItem.getSettingDrawableRes())
                .into(profileControlViewHolder.settingImage);

        profileControlViewHolder.settingName.setText(profileItem.getSettingName());

        // Set on every bind, so a recycled row always takes the listener of its new item; a null
        // listener removes any previous one.
        profileControlViewHolder.root.setOnClickListener(profileItem.getClickListener());

    }

    @Override
    public int getItemCount() {
        return profileItems.size();
    }

    /**
     * This is an inner, non-static class, so each holder keeps a reference to its adapter
     * instance.
     */
    class ProfileControlViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.settingIcon)
        ImageView settingImage;
        @BindView(R.id.settingName)
        TextView settingName;
        @BindView(R.id.profileControlRoot)
        ViewGroup root;

        ProfileControlViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
