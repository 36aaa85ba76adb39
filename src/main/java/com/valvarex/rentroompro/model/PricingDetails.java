/*
 * Carries the price fields of one rental listing as plain strings: rates per day, week and month,
 * cleaning, service, tax and other fees, and a currency. It stores and returns values with no
 * parsing, validation or calculation.
 */
package com.valvarex.rentroompro.model;

import java.io.Serializable;

/**
 * This model used to set or get pricing data of rental listing
 */
public class PricingDetails implements Serializable {
    /**
     * Amounts are kept as text, so any numeric formatting, conversion or checking has to happen
     * outside this class. The currency applies to whatever amounts callers pair it with.
     */
    private String perDay, cleaningFee, serviceFee, currency, perMonth, perWeek, otherFee, taxFee;

    public String getOtherFee() {
        return otherFee;
    }

    public void setOtherFee(String otherFee) {
        this.otherFee = otherFee;
    }

    public String getTaxFee() {
        return taxFee;
    }

    public void setTaxFee(String taxFee) {
        this.taxFee = taxFee;
    }

    public String getCleaningFee() {
        return cleaningFee;
    }

    public void setCleaningFee(String cleaningFee) {
        this.cleaningFee = cleaningFee;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    public String getPerMonth() {
        return perMonth;
    }

    public void setPerMonth(String perMonth) {
        this.perMonth = perMonth;
    }

    public String getPerWeek() {
        return perWeek;
    }

    public void setPerWeek(String perWeek) {
        this.perWeek = perWeek;
    }

    public String getPerDay() {
        return perDay;
    }

    public void setPerDay(String perDay) {
        this.perDay = perDay;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
