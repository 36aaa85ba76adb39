/*
 * Bottom sheet showing a user's profile, fetched from the server by the id given to
 * setUserDetails. setupDialog inflates and binds the layout, then starts getProfile. The answer
 * fills the name, description, details and picture; a failed or refused request shows an error and
 * closes the sheet. The context kept in onAttach serves preferences, toasts and image loading, and
 * onDestroyView releases the bindings.
 */
package com.valvarex.rentroompro.ui.fragment.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;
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

public class ViewUserProfileBottomSheet extends BottomSheetDialogFragment {

    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.userImage)
    CircularImageView userImage;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.userDescription)
    TextView userDescription;
    @BindView(R.id.userDetails)
    TextView userDetails;

    private Unbinder unbinder;
    private Context context;

    private String userId;

    /**
     * Call this before the sheet is shown, since setupDialog starts the fetch with whatever userId
     * holds at that moment.
     */
    public void setUserDetails(String userId) {
        this.userId = userId;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // The view is built here rather than in onCreateView, and is set straight as the dialog's
        // content.
        View view = View.inflate(getContext(), R.layout.layout_user_profile, null);
        unbinder = ButterKnife.bind(this, view);
        dialog.setContentView(view);
        getProfile();
    }

    private void getProfile() {
        PrefUtils prefUtils = PrefUtils.getInstance(context);
        APIClient.getClient().create(APIInterface.class).getProfile(prefUtils.getIntValue("id", 0),
                prefUtils.getStringValue("token", ""), userId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The answer can arrive after the sheet is gone; this stops views and dismiss
                // being used on a fragment no longer added.
                if (!isAdded()) {
                    return;
                }
                loading.setVisibility(View.GONE);
                JSONObject responseObject = null;
                try {
                    responseObject = new JSONObject(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A body that couldn't be parsed leaves responseObject null and is handled like a
                // network failure below.
                if (responseObject != null) {
                    if (responseObject.optString("success").equals("true")) {
                        JSONObject data = responseObject.optJSONObject("data");
                        userName.setText(data.optString("name"));
                        userDescription.setText(data.optString("description"));
                        // The seven values fill the user_profile_details format string in this
                        // order: full_address, languages, work, school, email, mobile, created_at.
                        userDetails.setText(getString(R.string.user_profile_details, data.optString("full_address"),
                                data.optString("languages"), data.optString("work"), data.optString("school"),
                                data.optString("email"), data.optString("mobile"), data.optString("created_at")));
                        Glide.with(context).load(data.optString("picture")).into(userImage);
                    } else {
                        UiUtils.showShortToast(context, responseObject.optString("error"));
                        dismiss();
                    }
                } else {
                    // Calls onFailure directly with no throwable; onFailure never reads it, and it
                    // shows the API error and dismisses.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }
                NetworkUtils.onApiError(context);
                dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
