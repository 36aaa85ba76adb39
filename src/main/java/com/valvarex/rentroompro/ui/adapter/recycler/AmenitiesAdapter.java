/*
 * Shows amenity categories, with each row holding a category title and a nested vertical list of
 * that category's amenities. Every bind creates a fresh LinearLayoutManager and an
 * ArrangementAdapter in highlight mode (isArrangementView false) for the nested RecyclerView. In
 * brief mode the list is cut to its first category.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.model.Amenity;

import java.util.ArrayList;

public class AmenitiesAdapter extends RecyclerView.Adapter<AmenitiesAdapter.AmenityViewHolder> {
    private static final int VIEW_BRIEF = 1;
    private static final int VIEW_DETAIL = 2;
    private ArrayList<Amenity.AmenityCategory> amenityCategories;
    /**
     * When true, getItemCount caps the list at one row.
     */
    private boolean isBrief;
    private LayoutInflater inflater;
    private Context context;

    public AmenitiesAdapter(Context context, ArrayList<Amenity.AmenityCategory> amenityCategories, boolean isBrief) {
        this.amenityCategories = amenityCategories;
        this.isBrief = isBrief;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public AmenityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_amenity, parent, false);
        return new AmenityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AmenityViewHolder holder, int position) {
        Amenity.AmenityCategory amenityCategory = amenityCategories.get(position);

        holder.categoryName.setText(amenityCategory.getTitle());

        // A new layout manager and adapter on every bind replace whatever the recycled holder
        // showed before, so no nested state carries over between categories.
        holder.amenityRecycler.setLayoutManager(new LinearLayoutManager(context));
        ArrangementAdapter adapter = new ArrangementAdapter(context, amenityCategory.getAmenities(), false);
        holder.amenityRecycler.setAdapter(adapter);
    }

    /**
     * Brief mode example: 0 categories give 0 rows, and 5 categories give 1 row; detail mode
     * returns the full size.
     */
    @Override
    public int getItemCount() {
        // Brief mode shows only the first category
        if (isBrief)
            return amenityCategories.size() > 0 ? 1 : amenityCategories.size();
        else
            return amenityCategories.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the mode, not on the position, so all rows of one adapter share
        // a single view type.
        return isBrief ? VIEW_BRIEF : VIEW_DETAIL;
    }

    class AmenityViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.categoryName)
        TextView categoryName;
        @BindView(R.id.amenities)
        RecyclerView amenityRecycler;

        AmenityViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
