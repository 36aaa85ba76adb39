/*
 * Shows a full-screen bottom sheet listing amenity categories through AmenitiesAdapter. The caller
 * supplies the categories with setAmenities. setupDialog then inflates and binds the layout, sets
 * up the sheet's behaviour and attaches the adapter to that list. The sheet closes from the back
 * button or when its behaviour reaches the hidden state.
 */
package com.valvarex.rentroompro.ui.fragment.bottomsheet;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.model.Amenity;
import com.valvarex.rentroompro.ui.adapter.recycler.AmenitiesAdapter;
import com.valvarex.rentroompro.ui.fragment.bottomsheet.keylistener.BottomSheetBackDismissListener;
import com.valvarex.rentroompro.util.DisplayUtils;

import java.util.ArrayList;

public class AmenitiesBottomSheet extends BottomSheetDialogFragment {


    Unbinder unbinder;
    @BindView(R.id.amenitiesRecycler)
    RecyclerView amenitiesRecycler;

    /**
     * Passed to makeBottomSheetFullScreen; dragging the sheet to the hidden state dismisses the
     * fragment.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };


    /**
     * Starts empty, so a sheet shown without setAmenities lists nothing.
     */
    ArrayList<Amenity.AmenityCategory> amenities = new ArrayList<>();


    AmenitiesAdapter amenitiesAdapter;


    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View view = View.inflate(getContext(), R.layout.layout_amenities, null);
        unbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        dialog.setOnKeyListener(new BottomSheetBackDismissListener());
        DisplayUtils.makeBottomSheetFullScreen(getActivity(), mBottomSheetBehaviorCallback, view);
        // Default cancelling is turned off; closing goes through the back button, the hidden state
        // or the key listener set above.
        setCancelable(false);

        amenitiesRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        amenitiesRecycler.setHasFixedSize(true);

        // The adapter receives the list object held at this moment, so setAmenities has to be
        // called before the sheet is shown.
        amenitiesAdapter = new AmenitiesAdapter(getActivity(), amenities, false);
        amenitiesRecycler.setAdapter(amenitiesAdapter);
    }

    @OnClick(R.id.back_btn)
    protected void backClicked() {
        dismiss();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Only the reference is stored; it is not put in the fragment arguments.
     */
    public void setAmenities(ArrayList<Amenity.AmenityCategory> amenities) {
        this.amenities = amenities;
    }

}
