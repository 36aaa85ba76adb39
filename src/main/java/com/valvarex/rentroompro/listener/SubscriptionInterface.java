package com.valvarex.rentroompro.listener;

import com.valvarex.rentroompro.model.SubscriptionPlan;

/**
 * The host chose to buy a subscription plan
 */
public interface SubscriptionInterface {

    void onStripePayment(SubscriptionPlan subscriptionPlan);
}
