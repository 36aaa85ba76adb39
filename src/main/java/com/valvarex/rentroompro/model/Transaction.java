/*
 * Holds one payment record as independent string and int values; every field is set and read only
 * through its own setter and getter, with no constructor arguments and no checks.
 */
package com.valvarex.rentroompro.model;

public class Transaction {

    /**
     * Formatted and raw amounts are separate fields, and setting one never updates the other, so
     * callers must keep each pair consistent.
     */
    public String getProviderAmountFormatted() {
        return providerAmountFormatted;
    }

    public void setProviderAmountFormatted(String providerAmountFormatted) {
        this.providerAmountFormatted = providerAmountFormatted;
    }

    private String providerAmountFormatted;

    public String getProviderAmount() {
        return providerAmount;
    }

    public void setProviderAmount(String providerAmount) {
        this.providerAmount = providerAmount;
    }

    private String providerAmount;

    public String getPaidAmountFormatted() {
        return paidAmountFormatted;
    }

    public void setPaidAmountFormatted(String paidAmountFormatted) {
        this.paidAmountFormatted = paidAmountFormatted;
    }

    private String paidAmountFormatted;

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    /**
     * The raw paid amount is also a String, so no arithmetic is done here.
     */
    private String paidAmount;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    private String message;

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    private String paymentMode;
    /**
     * The date stays a String and is not parsed here.
     */
    private String paidDate;

    public String getPaidDate() {
        return paidDate;
    }

    public void setPaidDate(String paidDate) {
        this.paidDate = paidDate;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    private String paymentId;

    /**
     * Unlike the String paymentId, this is an int and reads 0 until set.
     */
    public int getBookingPaymentId() {
        return bookingPaymentId;
    }

    public void setBookingPaymentId(int bookingPaymentId) {
        this.bookingPaymentId = bookingPaymentId;
    }

    private int bookingPaymentId;
}
