package com.valvarex.rentroompro.ui.fragment.bottomsheet;

import android.support.design.widget.BottomSheetDialogFragment;

public class RateStayBottomSheet extends BottomSheetDialogFragment {

    private int bookingId, ratings;
    private String userId, title, review;

    public void setUserDetails(int bookingId, String userId, String title, int ratings, String review) {
        this.bookingId = bookingId;
        this.userId = userId;
        this.title = title;
        this.ratings = ratings;
        this.review = review;
    }
}
