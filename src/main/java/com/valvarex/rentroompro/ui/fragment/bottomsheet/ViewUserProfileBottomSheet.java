package com.valvarex.rentroompro.ui.fragment.bottomsheet;

import android.support.design.widget.BottomSheetDialogFragment;

public class ViewUserProfileBottomSheet extends BottomSheetDialogFragment {

    private String userId;

    public void setUserDetails(String userId) {
        this.userId = userId;
    }
}
