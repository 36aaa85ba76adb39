/*
 * Holds one saved card's display data: an id, the last four digits, the card type and a default
 * flag. The full number is never held.
 */
package com.valvarex.rentroompro.model;

/**
 * A card the host pays with (cards list)
 */
public class PaymentCard {

    private int providerCardId;
    /**
     * A string, so leading zeros such as "0421" survive, which an int would drop.
     */
    private String lastFour;
    private String cardType;
    /**
     * Plain flag; nothing here ensures that only one card in a list is marked default.
     */
    private boolean isDefault;

    public int getProviderCardId() {
        return providerCardId;
    }

    public void setProviderCardId(int providerCardId) {
        this.providerCardId = providerCardId;
    }

    public String getLastFour() {
        return lastFour;
    }

    public void setLastFour(String lastFour) {
        this.lastFour = lastFour;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }
}
