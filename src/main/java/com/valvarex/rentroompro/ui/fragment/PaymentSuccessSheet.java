/*
 * Bottom sheet confirming a finished payment by name and payment id; closing it dismisses the
 * sheet and hands the id to a PaymentDialog.PaymentInterface. getInstance puts the name and id
 * into the arguments, which onAttach reads back, so they outlive a re-created sheet. The listener
 * is only a plain field.
 */
package com.valvarex.rentroompro.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valvarex.rentroompro.R;

public class PaymentSuccessSheet extends BottomSheetDialogFragment {

    private static final String NAME = "name";
    private static final String PAYMENT_ID = "paymentId";

    @BindView(R.id.name)
    TextView tvName;

    @BindView(R.id.paymentId)
    TextView tvPaymentId;

    private String name, paymentId;
    private PaymentDialog.PaymentInterface paymentInterface;

    /**
     * Must be used instead of the constructor, because onAttach reads the arguments bundle set
     * here.
     */
    public static PaymentSuccessSheet getInstance(String name, String paymentId, PaymentDialog.PaymentInterface paymentInterface) {
        PaymentSuccessSheet sheet = new PaymentSuccessSheet();
        Bundle args = new Bundle();
        args.putString(NAME, name);
        args.putString(PAYMENT_ID, paymentId);
        sheet.setArguments(args);
        sheet.paymentInterface = paymentInterface;
        return sheet;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // a sheet made again by the system (as on rotation) tells the screen it is shown on
        if (context instanceof PaymentDialog.PaymentInterface) paymentInterface = (PaymentDialog.PaymentInterface) context;
        // Read here, before onCreateView puts them on the views.
        name = getArguments().getString(NAME);
        paymentId = getArguments().getString(PAYMENT_ID);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_payment_success, container, false);
        ButterKnife.bind(this, view);
        tvName.setText(name);
        tvPaymentId.setText(paymentId);
        return view;
    }

    @OnClick(R.id.close)
    void closeSheet() {
        // Dismisses first, then passes the listener the same payment id shown on the sheet.
        dismiss();
        paymentInterface.onPaymentComplete(paymentId);
    }
}
