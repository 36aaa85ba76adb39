/* Stand-in for the Stripe Android SDK's Card (com.stripe:stripe-android): the typed card; see Stripe. */
package com.stripe.android.model;

public class Card {

    private final String number;

    public Card(String number, Integer expMonth, Integer expYear, String cvc) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
