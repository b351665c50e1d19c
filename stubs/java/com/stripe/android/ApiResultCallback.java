/*
 * Stand-in for the Stripe SDK's ApiResultCallback (com.stripe.android), a billing service that is
 * not rebuilt: the answer of Stripe.createToken.
 */
package com.stripe.android;

public interface ApiResultCallback<T> {

    void onSuccess(T result);

    void onError(Exception e);
}
