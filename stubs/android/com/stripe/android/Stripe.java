/*
 * Stand-in for the Stripe Android SDK (com.stripe:stripe-android), the card-token service that the
 * cards screen hands a typed card to; no registry here serves it and no card service can be reached.
 * It refuses every card (calls onError) unless a test's own call setIssuesTokens(true) lets it issue
 * tokens; then it answers "tok_<last four>_<brand>_<random>", which the backend replacement's cards_add reads.
 */
package com.stripe.android;

import android.content.Context;

import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.util.UUID;

public class Stripe {

    private static boolean issuesTokens;

    /** Only a test calls this. */
    public static void setIssuesTokens(boolean issues) {
        issuesTokens = issues;
    }

    public Stripe(Context context) {
    }

    public void createToken(Card card, TokenCallback callback) {
        if (!issuesTokens) {
            callback.onError(new Exception("Your card was declined."));
            return;
        }
        String number = card.getNumber().replaceAll("\\D", "");
        String brand = number.startsWith("4") ? "visa" : number.matches("(5[1-5]|2[2-7]).*") ? "mastercard"
                : number.matches("3[47].*") ? "amex" : number.matches("6(011|5).*") ? "discover" : "unknown";
        String lastFour = number.substring(Math.max(0, number.length() - 4));
        callback.onSuccess(new Token("tok_" + lastFour + "_" + brand + "_" + UUID.randomUUID().toString().substring(0, 8)));
    }
}
