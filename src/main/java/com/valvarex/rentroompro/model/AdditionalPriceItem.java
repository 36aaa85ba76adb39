package com.valvarex.rentroompro.model;

/**
 * One line of a listing's prices: its title and the price as the server formats it
 */
public class AdditionalPriceItem {

    private String additionalPriceTitle;
    private String priceToDisplay;

    public AdditionalPriceItem(String additionalPriceTitle, String priceToDisplay) {
        this.additionalPriceTitle = additionalPriceTitle;
        this.priceToDisplay = priceToDisplay;
    }

    public String getAdditionalPriceTitle() {
        return additionalPriceTitle;
    }

    public String getPriceToDisplay() {
        return priceToDisplay;
    }
}
