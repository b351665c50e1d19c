/*
 * Stand-in for the Stripe SDK's Stripe client (com.stripe.android), a billing service that is not
 * rebuilt. It answers unpaid: createToken reports the card as declined. Only a test's own call of
 * issueTokensForTests(true) makes it issue tokens, each with an id made from the card. The answer
 * comes on the main looper, as from a network call.
 */
package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import java.util.Objects;

public class Stripe {

    private static boolean issueTokens;

    /**
     * Both arguments are ignored here, while the real client checks the publishable key and sends
     * it with each request to Stripe's servers.
     */
    public Stripe(Context context, String publishableKey) {
    }

    /** For tests only; nothing in the app may call it. */
    public static void issueTokensForTests(boolean issue) {
        issueTokens = issue;
    }

    public void createToken(Card card, ApiResultCallback<Token> callback) {
        boolean issue = issueTokens && card.validateCard();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (issue) {
                String number = card.getNumber();
                int hash = Objects.hash(number, card.getExpMonth(), card.getExpYear());
                callback.onSuccess(new Token("tok_" + number.substring(number.length() - 4) + "_"
                        + Integer.toHexString(hash)));
            } else {
                callback.onError(new Exception("Your card was declined."));
            }
        });
    }
}
