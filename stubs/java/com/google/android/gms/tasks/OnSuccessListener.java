/*
 * Stand-in for Play services' task listener (part of the Firebase stand-in; see Task).
 */
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
