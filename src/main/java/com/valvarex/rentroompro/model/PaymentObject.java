/*
 * Carries the values a payment needs: the item's name, description and id, the currency, the
 * amount and discounted amount as text, coupon details and a numeric tax. No totals are computed
 * here, so callers must work out and set each amount themselves.
 */
package com.valvarex.rentroompro.model;

/**
 * What the payment dialog shows and pays for: the item (e.g. a subscription plan) and its amounts
 */
public class PaymentObject {

    private String name;
    private String description;
    private String currency;
    /**
     * The amount and discountedAmount fields are strings, so any arithmetic needs parsing by the
     * caller, while taxAmount is a double.
     */
    private String amount;
    private String discountedAmount;
    /**
     * Refers to the item being paid for, for example a subscription plan's id; an unset value
     * stays 0.
     */
    private int itemId;
    /**
     * The coupon flag is separate from couponCode and couponAmount; setting one sets neither of
     * the others.
     */
    private boolean isCouponApplied;
    private String couponCode;
    private String couponAmount;
    /**
     * A raw double with no currency or rounding applied here.
     */
    private double taxAmount;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDiscountedAmount() {
        return discountedAmount;
    }

    public void setDiscountedAmount(String discountedAmount) {
        this.discountedAmount = discountedAmount;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public boolean isCouponApplied() {
        return isCouponApplied;
    }

    public void setCouponApplied(boolean couponApplied) {
        isCouponApplied = couponApplied;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public double getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(double taxAmount) {
        this.taxAmount = taxAmount;
    }
}
