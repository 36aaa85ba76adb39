/*
 * Shows one booking's details, fetched from the server with the signed-in user's stored id and
 * token, and lets the user message the guest, rate the stay, view the guest's profile, dial their
 * number, see payment details or cancel the booking. getBookingDetails runs on every onResume,
 * fills the views and stores the ids, review data and pricing strings in fields. The click
 * handlers and paymentsDialog read those fields, so they depend on a completed load. Cancelling is
 * a chain: cancelReservationWithReason asks for confirmation, showCancelReasons collects a reason,
 * and cancelReservationForReason posts it and closes the screen on success.
 */
package com.valvarex.rentroompro.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.borjabravo.readmoretextview.ReadMoreTextView;
import com.bumptech.glide.Glide;
import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.network.APIClient;
import com.valvarex.rentroompro.network.APIInterface;
import com.valvarex.rentroompro.network.NetworkUtils;
import com.valvarex.rentroompro.ui.fragment.bottomsheet.RateStayBottomSheet;
import com.valvarex.rentroompro.ui.fragment.bottomsheet.ViewUserProfileBottomSheet;
import com.valvarex.rentroompro.util.UiUtils;
import com.valvarex.rentroompro.util.sharedpref.PrefUtils;
import com.mikhaellopez.circularimageview.CircularImageView;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Opened through getCallingIntent; every annotated view is bound by ButterKnife.bind in onCreate,
 * so they are usable only after that call.
 */
public class BookedHomeDetailsActivity extends BaseActivity {

    /**
     * Shown while a details request is running, in place of scrollView; the two are swapped back
     * when the response arrives.
     */
    @BindView(R.id.loading)
    ViewGroup loading;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bookedGuestImage)
    ImageView bookedGuestImage;
    @BindView(R.id.bookedGuestName)
    TextView bookedGuestName;
    @BindView(R.id.cancelledText)
    TextView cancelledText;
    @BindView(R.id.message)
    FloatingActionButton message;
    @BindView(R.id.cancel)
    FloatingActionButton cancel;
    @BindView(R.id.review)
    FloatingActionButton review;
    @BindView(R.id.bookedDescription)
    ReadMoreTextView bookedDescription;
    @BindView(R.id.checkInTime)
    TextView checkInTime;
    @BindView(R.id.checkOutTime)
    TextView checkOutTime;
    @BindView(R.id.bookedDuration)
    TextView bookedDuration;
    @BindView(R.id.totalGuests)
    TextView totalGuests;
    @BindView(R.id.cancelledReason)
    TextView cancelledReason;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.bookingId)
    TextView bookingIdText;
    @BindView(R.id.totalPayout)
    TextView totalPayout;
    @BindView(R.id.cancelReservation)
    TextView cancelReservation;
    @BindView(R.id.userName)
    TextView userNameText;
    @BindView(R.id.profileImage)
    CircularImageView profileImage;
    @BindView(R.id.phoneNo)
    TextView phoneNo;
    @BindView(R.id.totalAmt)
    TextView totalAmt;
    @BindView(R.id.serviceFee)
    TextView serviceFee;
    @BindView(R.id.paidAmount)
    TextView paidAmount;

    @BindView(R.id.paymentMode)
    TextView paymentMode;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Created once in onCreate and shared by the details request and the cancel request.
     */
    APIInterface apiInterface;
    @BindView(R.id.viewRating)
    TextView viewRating;
    @BindView(R.id.messageGuest)
    LinearLayout messageGuest;
    @BindView(R.id.tripPaymentDetails)
    LinearLayout tripPaymentDetails;
    @BindView(R.id.paymentLayout)
    LinearLayout paymentLayout;
    /**
     * Pricing strings cached by getBookingDetails for paymentsDialog; they stay null until the
     * first load that carries a pricing_details object.
     */
    String totalAmtText, paymentIdText, paymentDateText, paymentModeText, otherFeeText, serviceFeeText, taxFeeText;

    /**
     * Starts as the intent extra, then is replaced by the server's booking_id after each
     * successful load.
     */
    private int bookingId;
    /**
     * Filled from the details response; userId is parsed as an int when the chat screen is opened.
     */
    private String userId, hostId, userName, hostPicture;
    /**
     * Review text and rating from the response's reviews object, handed to the rating sheet; a
     * response without reviews leaves the previous values in place.
     */
    private String reviewString;
    private int proRatings;
    private PrefUtils prefUtils;
    /**
     * The booking id key is public, but the history flag key is private, so the flag can only be
     * set through getCallingIntent.
     */
    public static final String BOOKING_ID = "bookingId";
    private static final String IS_HISTORY = "isHistory";
    private boolean isHistory;

    /**
     * For example, getCallingIntent(ctx, 42, true) opens booking 42 with the floating cancel
     * button hidden.
     */
    public static Intent getCallingIntent(Context context, int bookingId, boolean isHistory) {
        Intent intent = new Intent(context, BookedHomeDetailsActivity.class);
        intent.putExtra(BOOKING_ID, bookingId);
        intent.putExtra(IS_HISTORY, isHistory);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_home_detail);
        ButterKnife.bind(this);
        // A missing extra gives 0, which is then sent to the server as the booking id.
        bookingId = getIntent().getIntExtra(BOOKING_ID, 0);
        isHistory = getIntent().getBooleanExtra(IS_HISTORY, false);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        prefUtils = PrefUtils.getInstance(this);
        // Only the floating cancel button is hidden for history bookings; the cancelReservation
        // view keeps its click binding.
        if (isHistory) {
            cancel.setVisibility(View.GONE);
        }

        // Empty title so the toolbar shows only the up arrow enabled below.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refetches the booking each time the screen returns
        // to the front, for example after chat, the dialer or a bottom sheet.
        getBookingDetails();
    }

    /**
     * One handler serves nine views; message and messageGuest open the same chat, review and
     * viewRating open the same rating sheet, and both cancel views start the same confirmation.
     */
    @OnClick({R.id.cancel, R.id.message, R.id.cancelReservation, R.id.messageGuest, R.id.paymentLayout, R.id.phoneNo, R.id.profileLayout, R.id.review, R.id.viewRating})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.message:
                // Integer.parseInt needs userId from a completed load to be a numeric string;
                // userName is passed twice, as the chat title and as the name argument.
                startActivity(ChatScreenActivity.getCallingIntent(BookedHomeDetailsActivity.this, userName, bookingId, hostId, Integer.parseInt(userId), userName));
                Log.e("data", "bookingId" + bookingId + " hostId" + hostId + " userId" + userId);
                break;
            case R.id.cancel:
                cancelReservationWithReason();
                break;

            case R.id.cancelReservation:
                cancelReservationWithReason();
                break;

            case R.id.review:
                RateStayBottomSheet rateStayBottomSheet = new RateStayBottomSheet();
                // Passes the title currently displayed, which holds host_name after a load, plus
                // the rating and review from the last load.
                rateStayBottomSheet.setUserDetails(bookingId, userId, title.getText().toString(), proRatings, reviewString);
                rateStayBottomSheet.show(getSupportFragmentManager(), rateStayBottomSheet.getTag());
                break;

            case R.id.profileLayout:
                ViewUserProfileBottomSheet viewUserProfileBottomSheet = new ViewUserProfileBottomSheet();
                // The profile sheet is given only the guest's user id.
                viewUserProfileBottomSheet.setUserDetails(userId);
                viewUserProfileBottomSheet.show(getSupportFragmentManager(), viewUserProfileBottomSheet.getTag());
                break;

            case R.id.phoneNo:
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call, so no call permission is used.
                callIntent.setData(Uri.parse("tel:" + phoneNo.getText().toString()));
                startActivity(callIntent);
                break;
            case R.id.messageGuest:
                startActivity(ChatScreenActivity.getCallingIntent(BookedHomeDetailsActivity.this, userName, bookingId, hostId, Integer.parseInt(userId), userName));
                Log.e("data", "bookingId" + bookingId + " hostId" + hostId + " userId" + userId);
                break;
            case R.id.viewRating:
                RateStayBottomSheet rateStayBottomSheets = new RateStayBottomSheet();
                rateStayBottomSheets.setUserDetails(bookingId, userId, title.getText().toString(), proRatings, reviewString);
                rateStayBottomSheets.show(getSupportFragmentManager(), rateStayBottomSheets.getTag());
                break;
            case R.id.paymentLayout:
                paymentsDialog();
                break;

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; it behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * First step of cancelling: Yes moves on to the reason dialog, No just closes this prompt.
     */
    private void cancelReservationWithReason() {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.are_you_sure_to) + " Cancel the reservation?")
                .setTitle(getString(R.string.confirmation))
                .setPositiveButton(getString(R.string.yes), (dialog, which) -> showCancelReasons()
                )
                .setNegativeButton(getString(R.string.no), (dialog, which) -> dialog.dismiss()).setIcon(R.mipmap.ic_launcher).create().show();
    }

    private void showCancelReasons() {
        // Built with the app theme so it takes the full screen; the transparent window background
        // further down lets the layout's own background show.
        final Dialog dialog = new Dialog(this, R.style.AppTheme);
        dialog.setContentView(R.layout.layout_cancel_reason);
        final EditText cancelReason = dialog.findViewById(R.id.cancelReason);
        final TextView yesBtn = dialog.findViewById(R.id.yesBtn);
        final TextView noBtn = dialog.findViewById(R.id.noBtn);

        yesBtn.setOnClickListener(v -> {
            // The typed text is sent as is, empty if nothing was typed; the dialog closes as soon
            // as the request is queued, not when it answers.
            cancelReservationForReason(cancelReason.getText().toString());
            dialog.dismiss();
        });
        noBtn.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        dialog.show();
    }

    /**
     * Sends the stored user id and token, defaulting to 0 and an empty string, with the current
     * bookingId; the loading dialog stays up until either callback hides it.
     */
    private void cancelReservationForReason(String reason) {
        UiUtils.showLoadingDialog(this);

        apiInterface.cancelBooking(
                prefUtils.getIntValue("id", 0),
                prefUtils.getStringValue("token", ""),
                bookingId, reason).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                UiUtils.hideLoadingDialog();
                JSONObject jsonObject=null;
                // A null or non-JSON body makes the constructor throw; the catch closes the screen
                // and jsonObject stays null, so the checks below are skipped.
                try {
                    jsonObject = new JSONObject(response.body());
                }catch (Exception e){
                    e.printStackTrace();
                    finish();
                }

                if (jsonObject != null) {
                    // optString turns a JSON boolean into text, so both true and "true" match; for
                    // example {"success":true,"message":"Cancelled"} shows the message and closes
                    // the screen, while a false success shows error and stays.
                    if (jsonObject.optString("success").equals("true")) {
                        UiUtils.showShortToast(BookedHomeDetailsActivity.this, jsonObject.optString("message"));
                        finish();
                    } else {
                        UiUtils.showShortToast(BookedHomeDetailsActivity.this, jsonObject.optString("error"));
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                UiUtils.hideLoadingDialog();
                // On a network failure the screen stays open so the user can retry.
                NetworkUtils.onApiError(BookedHomeDetailsActivity.this);
            }
        });
    }

    private void getBookingDetails() {
        // Content is hidden until the response arrives, so stale values from an earlier load are
        // not shown meanwhile.
        loading.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        apiInterface.getBookingView(
                prefUtils.getIntValue("id", 0),
                prefUtils.getStringValue("token", ""), bookingId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The content is revealed before parsing, so it shows even if the body turns out
                // to be unreadable.
                loading.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);

                JSONObject jsonObject=null;
                try {
                    jsonObject = new JSONObject(response.body());
                }catch (Exception e){
                    e.printStackTrace();
                    finish();
                }

                if (jsonObject != null) {
                    // Any other success value shows the server's error and closes the screen, at
                    // the else branch further down.
                    if (jsonObject.optString("success").equals("true")) {
                        JSONObject details = jsonObject.optJSONObject("data");
                        // The title view gets host_name, and later the rating sheets read their
                        // title from this view.
                        title.setText(details.optString("host_name"));
                        bookedDuration.setText(details.optString("total_days_text"));

                        bookedDescription.setText(details.optString("description"));

                        checkInTime.setText(details.optString("checkin"));
                        checkOutTime.setText(details.optString("checkout"));
                        checkOutTime.setText(details.optString("checkout"));
                        userNameText.setText(details.optString("user_name"));
                        cancelledText.setText(details.optString("status_text"));
                        // For example adults 2, children 0, infants 1 gives "Adults 2, Children 0,
                        // Infants 1".
                        totalGuests.setText(String.format("Adults %s, Children %s, Infants %s", details.optString("adults"), details.optString("children"), details.optString("infants")));
                        status.setText(details.optString("status_text"));
                        // cancelledText is always hidden after a load; the status view shows the
                        // same text, and the reason shows only when status_text equals cancelled
                        // in any letter case.
                        cancelledText.setVisibility(View.GONE);
                        cancelledReason.setVisibility(details.optString("status_text").equalsIgnoreCase("cancelled") ? View.VISIBLE : View.GONE);
                        cancelledReason.setText(details.optString("cancelled_reason"));
                        // For example booking_unique_id AB12 is shown as "#AB12".
                        bookingIdText.setText(String.format("#%s", details.optString("booking_unique_id")));

                        hostId = details.optString("host_id");
                        userName = details.optString("user_name");

                        // Currency and total are joined with no space, so "$" and "120" give
                        // "$120".
                        totalPayout.setText(String.format("%s%s", details.optString("currency"), details.optString("total")));
                        // Images load with the application context, so the requests are not tied
                        // to this activity's lifecycle.
                        Glide.with(getApplicationContext()).load(details.optString("host_picture")).into(bookedGuestImage);
                        Glide.with(getApplicationContext()).load(details.optString("user_picture")).into(profileImage);
                        // The id from the server replaces the intent value and is what chat,
                        // rating and cancel use from here on.
                        bookingId = details.optInt("booking_id");
                        userId = details.optString("user_id");
                        hostPicture = details.optString("host_picture");

                        JSONObject reviewsObj = details.optJSONObject("reviews");
                        try {
                            // Without a reviews object, the rating and review keep their earlier
                            // values, 0 and null before any load.
                            if (reviewsObj != null) {
                                proRatings = reviewsObj.optInt("ratings");
                                reviewString = reviewsObj.optString("review");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        JSONObject buttonsObj = details.optJSONObject("buttons");
                        try {
                            // When the buttons object is absent these calls throw, and the catch
                            // leaves both buttons as they were.
                            message.setVisibility(buttonsObj.optInt("message_btn_status") == 1 ? View.VISIBLE : View.GONE);
                            review.setVisibility(buttonsObj.optInt("review_btn_status") == 1 ? View.VISIBLE : View.GONE);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Prompt for a review right away when one can be given
                        if (buttonsObj != null && buttonsObj.optInt("review_btn_status") == 1) {
                            // This runs on every load, including each onResume, so the rating
                            // sheet opens again whenever the screen returns while
                            // review_btn_status is 1.
                            RateStayBottomSheet rateStayBottomSheet = new RateStayBottomSheet();
                            rateStayBottomSheet.setUserDetails(bookingId, userId, title.getText().toString(), proRatings, reviewString);
                            rateStayBottomSheet.show(getSupportFragmentManager(), rateStayBottomSheet.getTag());
                        }


                        // user_details gives the guest's display name and phone number; a missing
                        // object is skipped by the catch.
                        JSONObject customerDetailsObj = details.optJSONObject("user_details");
                        try {
                            bookedGuestName.setText(customerDetailsObj.optString("provider_name"));
                            phoneNo.setText(customerDetailsObj.optString("mobile"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        JSONObject pricingDetailsObj = details.optJSONObject("pricing_details");
                        try {
                            // These strings are kept in fields for paymentsDialog; only the total,
                            // service fee, paid amount and payment mode are shown on this screen.
                            totalAmtText = pricingDetailsObj.optString("provider_amount_formatted");
                            paymentIdText = pricingDetailsObj.optString("payment_id");
                            paymentDateText = pricingDetailsObj.optString("paid_date");
                            paymentModeText = pricingDetailsObj.optString("payment_mode");
                            otherFeeText = pricingDetailsObj.optString("other_fee_formatted");
                            serviceFeeText = pricingDetailsObj.optString("service_fee_formatted");
                            taxFeeText = pricingDetailsObj.optString("tax_fee_formatted");


                            totalAmt.setText(totalAmtText);
                            serviceFee.setText(serviceFeeText);
                            // The paid amount is shown here but not cached, so the payment dialog
                            // does not include it.
                            paidAmount.setText(pricingDetailsObj.optString("paid_amount_formatted"));
                            paymentMode.setText(paymentModeText);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    } else {
                        UiUtils.showShortToast(BookedHomeDetailsActivity.this, jsonObject.optString("error"));
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a network failure the screen closes after the shared error handling.
                NetworkUtils.onApiError(BookedHomeDetailsActivity.this);
                finish();
            }
        });
    }

    /**
     * Opens a full-screen dialog showing the pricing cached by the last load; its local views
     * share names with the activity's fields, so the values go only into the dialog's own views.
     */
    public void paymentsDialog() {
        final Dialog dialog = new Dialog(this, R.style.AppTheme);
        dialog.setContentView(R.layout.trips_payments_dialog);
        final TextView totalAmt = dialog.findViewById(R.id.totalAmt);
        final TextView paymentId = dialog.findViewById(R.id.paymentId);
        final TextView paymentDate = dialog.findViewById(R.id.paymentDate);
        final TextView paymentMode = dialog.findViewById(R.id.paymentMode);
        final TextView otherFee = dialog.findViewById(R.id.otherFee);
        final TextView serviceFee = dialog.findViewById(R.id.serviceFee);
        final TextView taxFee = dialog.findViewById(R.id.taxFee);
        final Button close = dialog.findViewById(R.id.close);

        totalAmt.setText(totalAmtText);
        paymentId.setText(paymentIdText);
        paymentDate.setText(paymentDateText);
        paymentMode.setText(paymentModeText);
        otherFee.setText(otherFeeText);
        serviceFee.setText(serviceFeeText);
        taxFee.setText(taxFeeText);

        // Close only dismisses the dialog; nothing is refetched.
        close.setOnClickListener(v -> {
            dialog.dismiss();
        });

        dialog.show();
    }
}
