/*
 * Renders arrangement items in one of two row styles chosen at construction. With
 * isArrangementView true, each row uses item_arrangement_border and shows picture, title and note;
 * otherwise it uses item_arrangement with picture and title only. onCreateViewHolder picks the
 * holder class from the flag, and onBindViewHolder dispatches on the holder's class. Pictures are
 * loaded by Glide with the adapter's context. AmenitiesAdapter uses the highlight style for its
 * nested lists.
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
import com.valvarex.rentroompro.model.ArrangementItem;

import java.util.ArrayList;

public class ArrangementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<ArrangementItem> arrangements;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Fixed at construction, so every holder made by one adapter is of the same class.
     */
    private boolean isArrangementView;

    public ArrangementAdapter(Context context, ArrayList<ArrangementItem> arrangements, boolean isArrangementView) {
        this.arrangements = arrangements;
        this.context = context;
        this.isArrangementView = isArrangementView;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The flag alone decides the layout; viewType is not consulted.
        if (isArrangementView) {
            View view = inflater.inflate(R.layout.item_arrangement_border, parent, false);
            return new ArrangementViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_arrangement, parent, false);
            return new HighlightViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatching on the holder's class keeps binding tied to the views that holder actually
        // has; a holder of neither class is left unbound.
        if (holder instanceof ArrangementViewHolder) {
            ArrangementViewHolder arrangementViewHolder = (ArrangementViewHolder) holder;
            ArrangementItem arrangementItem = arrangements.get(position);
            // Glide ties the request to the context's lifecycle, and loading into the ImageView
            // replaces any earlier request on that view, so a recycled row does not keep a stale
            // picture.
            Glide.with(context).load(arrangementItem.getPicture()).into(arrangementViewHolder.arrangementImage);
            arrangementViewHolder.arrangementName.setText(arrangementItem.getTitle());
            arrangementViewHolder.arrangementNote.setText(arrangementItem.getNote());
        } else if (holder instanceof HighlightViewHolder) {
            HighlightViewHolder highlightViewHolder = (HighlightViewHolder) holder;
            ArrangementItem arrangementItem = arrangements.get(position);
            Glide.with(context).load(arrangementItem.getPicture()).into(highlightViewHolder.arrangementImage);
            highlightViewHolder.arrangementName.setText(arrangementItem.getTitle());
        }
    }

    @Override
    public int getItemCount() {
        return arrangements.size();
    }

    /**
     * Being static, the holder keeps no reference to the adapter.
     */
    static class ArrangementViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root)
        View root;
        @BindView(R.id.arrangementImage)
        ImageView arrangementImage;
        @BindView(R.id.arrangementName)
        TextView arrangementName;
        @BindView(R.id.arrangementNote)
        TextView arrangementNote;

        ArrangementViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Uses the same ids as ArrangementViewHolder minus the note, so both row layouts must define
     * root, arrangementImage and arrangementName for ButterKnife's required lookups.
     */
    static class HighlightViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.root)
        View root;
        @BindView(R.id.arrangementImage)
        ImageView arrangementImage;
        @BindView(R.id.arrangementName)
        TextView arrangementName;

        HighlightViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
