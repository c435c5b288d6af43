/*
 * Stand-in for Play services' Task, part of the Firebase stand-in: Firebase is served only in
 * AndroidX builds that clash with the support library. It holds a result made on the device.
 */
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<T> {

    /**
     * Makes the task's result from the activity it is asked for.
     */
    public interface Source<T> {
        T make(Activity activity);
    }

    private final Source<T> source;

    public Task(Source<T> source) {
        this.source = source;
    }

    /**
     * The listener gets the result on the main thread, unless the activity is finishing by then.
     */
    public Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!activity.isFinishing()) {
                listener.onSuccess(source.make(activity));
            }
        });
        return this;
    }
}
