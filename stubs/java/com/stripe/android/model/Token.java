/*
 * Stand-in for the Stripe SDK's Token (com.stripe.android.model), a billing service that is not
 * rebuilt: the token that Stripe.createToken issues for a card.
 */
package com.stripe.android.model;

public class Token {

    private final String id;

    public Token(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
