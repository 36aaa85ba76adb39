/*
 * Describes a plan in two uses, one offered for purchase and one from the host's history.
 * Catalogue fields cover title, description, picture, price and plan type. History fields cover
 * payment id, expiry, amounts and status flags. Only getAmountString derives anything, formatting
 * the price with its currency. The other values pass through exactly as set.
 */
package com.valvarex.rentroompro.model;

import java.util.Locale;

/**
 * A subscription plan the host can buy, or one the host has bought (history)
 */
public class SubscriptionPlan {

    private int providerSubscriptionId;
    private String title;
    private String description;
    private String picture;
    private String currency;
    /**
     * The plan price used by getAmountString; subscriptionAmount and paidAmount are kept
     * separately and never derived from it.
     */
    private double amount;
    private String plan;
    private String planType;
    /**
     * Defaults to false, so a plan counts as not purchasable unless a caller sets it.
     */
    private boolean isAvailableForPurchase;
    private String paymentId;
    private String expiryDate;
    private double subscriptionAmount;
    /**
     * Unlike the two double amounts, this one is text, so it is shown as supplied.
     */
    private String paidAmount;
    /**
     * Active and cancelled are independent flags; nothing here stops both being true or sets one
     * from the other.
     */
    private boolean isActive;
    private boolean isCancelled;
    /**
     * Free text kept whether or not isCancelled is set.
     */
    private String cancelledReason;

    public int getProviderSubscriptionId() {
        return providerSubscriptionId;
    }

    public void setProviderSubscriptionId(int providerSubscriptionId) {
        this.providerSubscriptionId = providerSubscriptionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * @return the plan's price for display: the currency followed by the amount, e.g. "$10.00"
     */
    public String getAmountString() {
        // The currency string goes straight before the amount, which always has two decimals and a
        // dot. For example, currency "$" and 10 give "$10.00", and 9.999 rounds to "$10.00". A
        // null currency prints as "null10.00".
        return String.format(Locale.US, "%s%.2f", currency, amount);
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getPlanType() {
        return planType;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public boolean isAvailableForPurchase() {
        return isAvailableForPurchase;
    }

    public void setAvailableForPurchase(boolean availableForPurchase) {
        isAvailableForPurchase = availableForPurchase;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public double getSubscriptionAmount() {
        return subscriptionAmount;
    }

    public void setSubscriptionAmount(double subscriptionAmount) {
        this.subscriptionAmount = subscriptionAmount;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public boolean isCancelled() {
        return isCancelled;
    }

    public void setCancelled(boolean cancelled) {
        isCancelled = cancelled;
    }

    public String getCancelledReason() {
        return cancelledReason;
    }

    public void setCancelledReason(String cancelledReason) {
        this.cancelledReason = cancelledReason;
    }
}
