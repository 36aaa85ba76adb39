/*
 * Shows a full-screen bottom sheet listing five fixed price rows taken from a PricingDetails. The
 * caller passes the prices through setAdditionalPrices before showing the sheet, which keeps them
 * both in a field and in the fragment arguments. setupDialog inflates and binds the layout, sets
 * up the sheet's behaviour, and builds the list rows from getAdditionalPrices. The sheet closes
 * from the close button, or when its behaviour reaches the hidden state.
 */
package com.valvarex.rentroompro.ui.fragment.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.model.AdditionalPriceItem;
import com.valvarex.rentroompro.model.PricingDetails;
import com.valvarex.rentroompro.ui.adapter.recycler.AdditionalPriceAdapter;
import com.valvarex.rentroompro.ui.fragment.bottomsheet.keylistener.BottomSheetBackDismissListener;
import com.valvarex.rentroompro.util.DisplayUtils;

import java.util.ArrayList;

public class AdditionalPriceBottomSheet extends BottomSheetDialogFragment {


    /**
     * Key under which the PricingDetails is stored in the fragment arguments.
     */
    private static final String ADDITIONAL_PRICES = "additionalPrices";

    Unbinder unbinder;
    @BindView(R.id.additionalPricesRecycler)
    RecyclerView additionalPricesRecycler;
    /**
     * Null in a sheet the system has recreated, until getAdditionalPrices reads it back from the
     * arguments.
     */
    private PricingDetails additionalPrices;

    private Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept here for the adapter, which is built in setupDialog.
        this.context=context;
    }

    /**
     * Passed to makeBottomSheetFullScreen; when the sheet is dragged to the hidden state, the
     * fragment is dismissed.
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


    AdditionalPriceAdapter priceAdapter;


    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View view = View.inflate(getContext(), R.layout.layout_additional_prices, null);
        // Binding must come before the recycler is configured below.
        unbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        dialog.setOnKeyListener(new BottomSheetBackDismissListener());
        DisplayUtils.makeBottomSheetFullScreen(getActivity(), mBottomSheetBehaviorCallback, view);
        // With cancel turned off, the sheet does not close through the dialog's default cancel
        // path; closing goes through the close button, the hidden state or the key listener set
        // above.
        setCancelable(false);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        additionalPricesRecycler.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(additionalPricesRecycler.getContext(),
                layoutManager.getOrientation());
        additionalPricesRecycler.addItemDecoration(dividerItemDecoration);
        // The row count never changes once the list is built, since getAdditionalPrices always
        // returns five items.
        additionalPricesRecycler.setHasFixedSize(true);

        priceAdapter = new AdditionalPriceAdapter(context, getAdditionalPrices());
        additionalPricesRecycler.setAdapter(priceAdapter);
    }

    @OnClick(R.id.close_btn)
    protected void closeSheet() {
        dismiss();
    }


    /**
     * Builds the rows in a fixed order with literal English labels: per day, service, cleaning,
     * tax and other.
     */
    private ArrayList<AdditionalPriceItem> getAdditionalPrices() {
        ArrayList<AdditionalPriceItem> priceItems=new ArrayList<>();
        // a sheet made again by the system (as on rotation) has its prices in its arguments only
        if (additionalPrices == null) additionalPrices = (PricingDetails) getArguments().getSerializable(ADDITIONAL_PRICES);
        // Precondition: setAdditionalPrices must have been called, either on this instance or on
        // the one whose arguments were restored; otherwise there is nothing to read here.
        priceItems.add(new AdditionalPriceItem("Per day",additionalPrices.getPerDay()));
        priceItems.add(new AdditionalPriceItem("Service fee",additionalPrices.getServiceFee()));
        priceItems.add(new AdditionalPriceItem("Cleaning fee",additionalPrices.getCleaningFee()));
        priceItems.add(new AdditionalPriceItem("Tax fee",additionalPrices.getTaxFee()));
        priceItems.add(new AdditionalPriceItem("Other fee",additionalPrices.getOtherFee()));
        return priceItems;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Stores the prices in the field for immediate use and in the arguments so a recreated sheet
     * can restore them. It replaces any earlier arguments and must be called before the sheet is
     * shown.
     */
    public void setAdditionalPrices(PricingDetails additionalPrices) {
        this.additionalPrices=additionalPrices;
        Bundle args = new Bundle();
        args.putSerializable(ADDITIONAL_PRICES, additionalPrices);
        setArguments(args);
    }
}
