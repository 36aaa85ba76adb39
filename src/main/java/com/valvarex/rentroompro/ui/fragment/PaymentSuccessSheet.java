package com.valvarex.rentroompro.ui.fragment;

import android.support.design.widget.BottomSheetDialogFragment;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valvarex.rentroompro.R;

public class PaymentSuccessSheet extends BottomSheetDialogFragment {

    @BindView(R.id.name)
    TextView tvName;

    @BindView(R.id.paymentId)
    TextView tvPaymentId;

    private String name, paymentId;
    private PaymentDialog.PaymentInterface paymentInterface;

    public static PaymentSuccessSheet getInstance(String name, String paymentId, PaymentDialog.PaymentInterface paymentInterface) {
        PaymentSuccessSheet sheet = new PaymentSuccessSheet();
        sheet.name = name;
        sheet.paymentId = paymentId;
        sheet.paymentInterface = paymentInterface;
        return sheet;
    }

    @OnClick(R.id.close)
    void closeSheet() {
        dismiss();
    }
}
