/*
 * Stand-in for Task of Google Play services tasks (com.google.android.gms.tasks), which cannot run
 * here without its host: a finished task holding its result, which it hands to each success
 * listener on the main looper.
 */
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {

    private final TResult result;

    public Task(TResult result) {
        this.result = result;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        return this;
    }
}
