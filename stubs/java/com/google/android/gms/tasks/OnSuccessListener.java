/*
 * Stand-in for OnSuccessListener of Google Play services tasks (com.google.android.gms.tasks),
 * which cannot run here without its host.
 */
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {

    void onSuccess(TResult result);
}
