/*
 * Lists the steps of building a listing and opens a chosen step through a ListingStepInterface
 * callback. Each row takes one of three states. A completed step is greyed, shows a tick and opens
 * on a tap anywhere in the row. An unfinished step whose predecessor is done is bold and dark,
 * with a continue button. Later unfinished steps are greyed and inert. A row's state depends on
 * the step before it, so changing one step's completion means the next row must be rebound too.
 */
package com.valvarex.rentroompro.ui.adapter.recycler;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.listener.ListingStepInterface;
import com.valvarex.rentroompro.model.ListingStep;

import java.util.ArrayList;

public class ListingStepsAdapter extends RecyclerView.Adapter<ListingStepsAdapter.ListingStepPreviewHolder> {

    private ArrayList<ListingStep> listingSteps;

    private ListingStepInterface listingStepInterface;

    private LayoutInflater inflater;

    /**
     * Both colours are resolved once in the constructor: dark for the actionable step, light for
     * completed and locked ones.
     */
    private int colorTextDark, colorTextLight;

    public ListingStepsAdapter(Context context, ListingStepInterface listingStepInterface, ArrayList<ListingStep> listingSteps) {

        this.listingSteps = listingSteps;

        this.listingStepInterface = listingStepInterface;

        this.colorTextDark = context.getResources().getColor(R.color.text_color_dark);

        this.colorTextLight = context.getResources().getColor(R.color.text_color_light_dark);

        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public ListingStepPreviewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = this.inflater.inflate(R.layout.item_listing_step, viewGroup, false);

        return new ListingStepPreviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ListingStepPreviewHolder listingStepPreviewHolder, int i) {

        ListingStep listingStep = this.listingSteps.get(i);

        listingStepPreviewHolder.previewTitle.setText(listingStep.getTitle());

        listingStepPreviewHolder.previewDescription.setText(listingStep.getDescription());

        // A description that is empty or only whitespace hides the view entirely. getDescription()
        // must not return null, because trim() is called on it.
        listingStepPreviewHolder.previewDescription.setVisibility(listingStep.getDescription().trim().isEmpty() ? View.GONE : View.VISIBLE);

        // Each branch below sets the typeface, colour, visibilities and root listener because
        // holders are recycled and would otherwise keep the previous step's state.
        if (listingStep.isCompleted()) {

            // Set format
            listingStepPreviewHolder.previewTitle.setTypeface(listingStepPreviewHolder.previewTitle.getTypeface(), Typeface.NORMAL);

            listingStepPreviewHolder.previewTitle.setTextColor(this.colorTextLight);

            listingStepPreviewHolder.continueStep.setVisibility(View.GONE);

            // The listener captures the position i at bind time and passes it with the step to
            // onTakeToStep. A null interface makes the tap do nothing.
            listingStepPreviewHolder.stepPreviewRoot.setOnClickListener(v -> {

                if (this.listingStepInterface != null) {
                    this.listingStepInterface.onTakeToStep(listingStep, i);
                }
            });

            // Show completed image
            listingStepPreviewHolder.previewCompleted.setVisibility(View.VISIBLE);

        } else {

            // Example: with completion [true, true, false, false], index 2 can be performed
            // because index 1 is done, while index 3 is locked. Index 0 is performable whenever it
            // is unfinished, and the i == 0 test keeps i - 1 from going below zero.
            boolean canPerform = (!listingStep.isCompleted() && (i == 0 || this.listingSteps.get(i - 1).isCompleted()));

            if (canPerform) {

                // Set format
                listingStepPreviewHolder.previewTitle.setTypeface(listingStepPreviewHolder.previewTitle.getTypeface(), Typeface.BOLD);

                listingStepPreviewHolder.previewTitle.setTextColor(this.colorTextDark);

                // The root listener is cleared so that only the continue button opens this step.
                // This removes any listener left behind when a completed row was bound to this
                // holder earlier.
                listingStepPreviewHolder.stepPreviewRoot.setOnClickListener(null);

                // Show complete step button
                listingStepPreviewHolder.continueStep.setVisibility(View.VISIBLE);

                listingStepPreviewHolder.continueStep.setOnClickListener(v -> {

                    if (this.listingStepInterface != null) {
                        this.listingStepInterface.onTakeToStep(listingStep, i);
                    }
                });

                listingStepPreviewHolder.previewCompleted.setVisibility(View.INVISIBLE);

            } else {

                // Step stays locked until the previous one is completed
                listingStepPreviewHolder.stepPreviewRoot.setOnClickListener(null);

                // Locked steps share the completed text style but show no tick and no button.
                listingStepPreviewHolder.previewTitle.setTypeface(listingStepPreviewHolder.previewTitle.getTypeface(), Typeface.NORMAL);

                listingStepPreviewHolder.previewTitle.setTextColor(this.colorTextLight);

                listingStepPreviewHolder.previewCompleted.setVisibility(View.INVISIBLE);

                listingStepPreviewHolder.continueStep.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.listingSteps.size();
    }

    class ListingStepPreviewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.previewTitle)
        TextView previewTitle;

        @BindView(R.id.previewDescription)
        TextView previewDescription;

        @BindView(R.id.continue_step)
        Button continueStep;

        @BindView(R.id.previewCompleted)
        ImageView previewCompleted;

        @BindView(R.id.stepPreviewRoot)
        View stepPreviewRoot;

        ListingStepPreviewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
