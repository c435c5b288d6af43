package codes.devslab.voya;

import android.app.Application;
import android.util.Log;

import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.plugins.RxJavaPlugins;

public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The presenters handle a failed call in doOnError and subscribe without an error
        // consumer, so RxJava hands the same error on once more. Only that already-handled error is
        // dropped; any other stays fatal.
        RxJavaPlugins.setErrorHandler(error -> {
            if (error instanceof OnErrorNotImplementedException) {
                Log.w("MyApplication", "call failed", error.getCause());
            } else {
                Thread thread = Thread.currentThread();
                thread.getUncaughtExceptionHandler().uncaughtException(thread, error);
            }
        });
    }
}
