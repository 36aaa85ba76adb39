/*
 * Shows a payment summary for a PaymentObject and, once the user confirms, charges it through the
 * Stripe endpoint of the app's API. Success opens a PaymentSuccessSheet, and failure is reported
 * through PaymentInterface. getInstance stores the cause in the arguments Bundle, while the
 * payment object and the callback are kept only as plain fields on the instance. onCreate reads
 * the cause and builds the API client. onCreateView binds the views and onViewCreated fills them.
 * makeStripePayment asks for confirmation and onStripePayment posts the request, using the user id
 * and token saved in preferences and reading the string reply as JSON.
 */
package com.valvarex.rentroompro.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valvarex.rentroompro.R;
import com.valvarex.rentroompro.model.PaymentObject;
import com.valvarex.rentroompro.model.SubscriptionPlan;
import com.valvarex.rentroompro.network.APIClient;
import com.valvarex.rentroompro.network.APIInterface;
import com.valvarex.rentroompro.ui.activity.PaymentsActivity;
import com.valvarex.rentroompro.util.UiUtils;
import com.valvarex.rentroompro.util.sharedpref.PrefUtils;

import java.text.MessageFormat;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentDialog extends DialogFragment {

  @BindView(R.id.taxAmount) TextView taxAmount;
  @BindView(R.id.couponLayout) View couponLayout;
  @BindView(R.id.title) TextView title;
  @BindView(R.id.description) TextView description;
  @BindView(R.id.initialAmount) TextView initialAmount;
  @BindView(R.id.couponCode) TextView couponCode;
  @BindView(R.id.couponDiscount) TextView couponDiscount;
  @BindView(R.id.finalAmount) TextView finalAmount;

  private static final String PAYMENT_CAUSE = "payment_cause";

  private Context context;
  private Unbinder unbinder;
  private APIInterface apiInterface;
  private PrefUtils prefUtils;
  private PaymentCause paymentCause;

  private PaymentObject paymentObject;
  private PaymentInterface paymentInterface;

  public void setPaymentObject(PaymentObject paymentObject) {
    this.paymentObject = paymentObject;
  }

  /**
   * Only the cause goes into the arguments. paymentObject and paymentInterface are set straight on
   * the new instance, so they exist only in this object.
   */
  public static PaymentDialog getInstance(
      PaymentCause paymentCause, PaymentObject paymentObject, PaymentInterface paymentInterface) {
    PaymentDialog fragment = new PaymentDialog();
    Bundle bundle = new Bundle();
    bundle.putSerializable(PAYMENT_CAUSE, paymentCause);
    fragment.setArguments(bundle);
    fragment.setPaymentObject(paymentObject);
    fragment.setPaymentInterface(paymentInterface);
    return fragment;
  }


  /**
   * Builds the object with no coupon: the plan's amount is written to both amount and
   * discountedAmount as strings. For example, an amount of 10 shows "10" as both the initial and
   * the final figure. The provider subscription id becomes the item id that is later sent to the
   * payment endpoint.
   */
  public static PaymentObject getPaymentObject(SubscriptionPlan subscriptionPlan) {
    PaymentObject paymentObject = new PaymentObject();
    paymentObject.setName(subscriptionPlan.getTitle());
    paymentObject.setDescription(subscriptionPlan.getDescription());
    paymentObject.setAmount(String.valueOf(subscriptionPlan.getAmount()));
    paymentObject.setDiscountedAmount(String.valueOf(subscriptionPlan.getAmount()));
    paymentObject.setItemId(subscriptionPlan.getProviderSubscriptionId());
    paymentObject.setCurrency(subscriptionPlan.getCurrency());
    return paymentObject;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    this.context = context;
  }

  public void setPaymentInterface(PaymentInterface paymentInterface) {
    this.paymentInterface = paymentInterface;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Bundle bundle = getArguments();
    // Without arguments the dialog shows an error toast and dismisses before creating the API
    // client, so apiInterface, prefUtils and paymentCause stay null.
    if (bundle == null) {
      UiUtils.showShortToast(context, getString(R.string.something_went_wrong));
      dismiss();
      return;
    }
    apiInterface = APIClient.getClient().create(APIInterface.class);
    prefUtils = PrefUtils.getInstance(context);
    paymentCause = (PaymentCause) bundle.getSerializable(PAYMENT_CAUSE);
  }

  @Nullable
  @Override
  public View onCreateView(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_payment, container, false);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    title.setText(paymentObject.getName());
    description.setText(paymentObject.getDescription());
    // The currency is put directly in front of the value with no space, so currency "$" and amount
    // "10" display as "$10". The same rule applies to the final, tax and coupon lines.
    initialAmount.setText(paymentObject.getCurrency() + paymentObject.getAmount());
    finalAmount.setText(paymentObject.getCurrency() + paymentObject.getDiscountedAmount());
    onCouponChanged(paymentObject.isCouponApplied());
    taxAmount.setText(paymentObject.getCurrency() +  paymentObject.getTaxAmount());
    switch (paymentCause) {
      case PAYMENT_FOR_SUBSCRIPTION:
        return;
    }
  }

  /**
   * The coupon row is visible only when a coupon is applied. Otherwise it is set to GONE, so it
   * takes no space and the coupon code and discount texts are left unset.
   */
  private void onCouponChanged(boolean couponApplied) {
    if (couponApplied) {
      couponLayout.setVisibility(View.VISIBLE);
      couponCode.setText(paymentObject.getCouponCode());
      couponDiscount.setText(paymentObject.getCurrency() + paymentObject.getCouponAmount());
    } else {
      couponLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void onDestroy() {
    // unbinder is still null if onCreateView never ran, for example after the early dismiss in
    // onCreate.
    if (unbinder != null) {
      unbinder.unbind();
    }
    super.onDestroy();
  }

  @OnClick(R.id.stripePayment)
  public void makeStripePayment() {
    // Only a Yes tap goes on to onStripePayment. No closes the alert and leaves this dialog open.
    new AlertDialog.Builder(context).setTitle(context.getString(R.string.payment_confirmation))
        .setMessage(MessageFormat.format("{0} pay {1}? {2}", context.getString(R.string.are_you_sure_to), paymentObject.getAmount(),
            context.getString(R.string.it_will_be_debited_from_default_card)))
        .setIcon(R.mipmap.ic_launcher)
        .setPositiveButton(context.getString(R.string.yes), (dialog, which) -> onStripePayment())
        .setNegativeButton(context.getString(R.string.no), null)
        .create()
        .show();
  }

  public void onStripePayment() {
    // The loading dialog is hidden at the start of both callbacks, whether the request succeeds or
    // fails.
    UiUtils.showLoadingDialog(context);
    // The stored user id defaults to 0 and the token defaults to an empty string when absent. Both
    // are sent with the item id of the plan being bought.
    apiInterface.payStripeAndSubscribe(
        prefUtils.getIntValue("id", 0),
        prefUtils.getStringValue("token", ""), paymentObject.getItemId())
        .enqueue(new Callback<String>() {
          @Override
          public void onResponse(Call<String> call, Response<String> response) {
            UiUtils.hideLoadingDialog();
            JSONObject jsonObject = null;
            try {
              // Any body that cannot be parsed, including a missing one, lands in the catch and
              // leaves jsonObject null, which is reported as a generic failure below.
              jsonObject = new JSONObject(response.body());
            } catch (Exception e) {
              e.printStackTrace();
            }

            if (jsonObject != null) {
              // optString renders a JSON boolean true and the string "true" the same way, so
              // either form counts as success.
              if (jsonObject.optString("success").equals("true")) {
                UiUtils.showShortToast(context, jsonObject.optString("message"));
                if (paymentCause == PaymentCause.PAYMENT_FOR_SUBSCRIPTION) {
                  // A successful subscription stores provider_status 1 in preferences before the
                  // success sheet is shown.
                  PrefUtils.getInstance(context).setValue("provider_status", 1);
                }
                onPaymentSuccess(jsonObject.optString("payment_id"));
              } else {
                // The server's error text is shown in every failure reply. A missing error_code
                // reads as 0 and so takes the generic failure path.
                UiUtils.showShortToast(context, jsonObject.optString("error"));
                // Error code 111: no card on file, send the user to add one
                if (jsonObject.optInt("error_code") != 111) {
                  onPaymentFailure(getString(R.string.something_went_wrong));
                } else {
                  // This branch leaves the dialog open and does not call paymentInterface.
                  goToAddCardScreen();
                }
              }
            } else {
              onPaymentFailure(getString(R.string.something_went_wrong));
            }
          }

          @Override
          public void onFailure(Call<String> call, Throwable t) {
            UiUtils.hideLoadingDialog();
            // Network or transport errors take the same generic failure path as an unreadable
            // reply.
            onPaymentFailure(getString(R.string.something_went_wrong));
          }
        });
  }

  private void goToAddCardScreen() {
    startActivity(PaymentsActivity.getCallingIntent(context));
  }


  /**
   * The success sheet receives paymentInterface and is shown only for a subscription payment. The
   * dialog itself is dismissed for every cause.
   */
  private void onPaymentSuccess(String paymentId) {
    PaymentSuccessSheet paymentSuccessSheet = PaymentSuccessSheet.getInstance(paymentObject.getName(), paymentId, paymentInterface);
    switch (paymentCause) {
      case PAYMENT_FOR_SUBSCRIPTION:
        paymentSuccessSheet.show(getFragmentManager(), paymentSuccessSheet.getTag());
        break;
      default: break;
    }
    getDialog().dismiss();

  }

  private void onPaymentFailure(String message) {
    // With no callback registered this returns before dismiss, so the dialog stays on screen.
    if (paymentInterface == null) {
      return;
    }
    switch (paymentCause) {
      case PAYMENT_FOR_SUBSCRIPTION:
        paymentInterface.onPaymentFailed(message);
        break;
      default: break;
    }
    dismiss();
  }

  /**
   * PAYMENT_FOR_SUBSCRIPTION is the only cause, so every switch on paymentCause here takes that
   * case.
   */
  public enum PaymentCause {
    PAYMENT_FOR_SUBSCRIPTION
  }

  /**
   * onPaymentFailed is called from this dialog. onPaymentComplete is never called here; the
   * interface is passed to PaymentSuccessSheet instead.
   */
  public interface PaymentInterface {
    void onPaymentComplete(String paymentId);

    void onPaymentFailed(String errorMessage);
  }
}
