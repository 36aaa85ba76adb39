/*
 * Bottom sheet that lets the user rate a stay and write a review. It then posts the rating to the
 * review API using the signed-in user's id and token from PrefUtils. setUserDetails fills the
 * fields before the dialog is set up. setupDialog inflates the layout, binds the views and shows
 * the stored title, rating and review. Submitting shows a loading dialog, and it dismisses the
 * sheet only when the response has success equal to "true".
 */
package com.valvarex.rentroompro.ui.fragment.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.network.APIClient;
import com.valvarex.rentroompro.network.APIInterface;
import com.valvarex.rentroompro.network.NetworkUtils;
import com.valvarex.rentroompro.util.UiUtils;
import com.valvarex.rentroompro.util.sharedpref.PrefUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RateStayBottomSheet extends BottomSheetDialogFragment {

    @BindView(R.id.stayTitle)
    TextView stayTitle;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.reviewText)
    EditText reviewText;

    private Unbinder unbinder;
    private Context context;

    /**
     * Set only through setUserDetails. bookingId is sent with the review, and ratings seeds the
     * RatingBar.
     */
    private int bookingId, ratings;
    private String userId, title, review;

    /**
     * Must be called before the dialog is set up. Otherwise setupDialog shows null text and a zero
     * rating.
     */
    public void setUserDetails(int bookingId, String userId, String title, int ratings, String review) {
        this.bookingId = bookingId;
        this.userId = userId;
        this.title = title;
        this.ratings = ratings;
        this.review = review;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This context is kept for the toasts and prefs used in the network callback.
        this.context = context;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // The layout is inflated with no parent and then set as the dialog's content. Views are
        // bound before they are filled below.
        View view = View.inflate(getContext(), R.layout.layout_rate_stay, null);
        unbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);

        stayTitle.setText(title);
        ratingBar.setRating(ratings);
        reviewText.setText(review);
    }

    @OnClick(R.id.submitReview)
    protected void submitClicked() {
        // The float rating is cut down to a whole number. For example 3.5 is sent as 3, and 0.5
        // becomes 0, which is rejected just below.
        int rating = (int) ratingBar.getRating();
        if (rating == 0) {
            UiUtils.showShortToast(context, getString(R.string.please_give_a_rating));
            return;
        }

        // The user id defaults to 0 and the token defaults to "" when the prefs have no value.
        PrefUtils prefUtils = PrefUtils.getInstance(context);
        UiUtils.showLoadingDialog(context);
        APIClient.getClient().create(APIInterface.class).submitReview(prefUtils.getIntValue("id", 0),
                prefUtils.getStringValue("token", ""), bookingId, rating, reviewText.getText().toString()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                UiUtils.hideLoadingDialog();
                // If the body cannot be parsed, for example when it is null, the exception is
                // caught and responseObject stays null. In that case only the loading dialog is
                // hidden.
                JSONObject responseObject = null;
                try {
                    responseObject = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (responseObject != null) {
                    // success is compared as the string "true", so a boolean true also matches,
                    // because optString turns it into "true".
                    if (responseObject.optString("success").equals("true")) {
                        UiUtils.showShortToast(context, responseObject.optString("message"));
                        dismiss();
                    } else {
                        UiUtils.showShortToast(context, responseObject.optString("error"));
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.hideLoadingDialog();
                // Network or conversion failures hide the loader and hand reporting to
                // NetworkUtils.
                NetworkUtils.onApiError(context);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views that were bound in setupDialog.
        unbinder.unbind();
    }
}
