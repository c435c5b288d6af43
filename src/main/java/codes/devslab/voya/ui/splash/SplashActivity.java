/*
 * Shows a splash screen that routes the user onward after a one-second delay. In onCreate it first
 * scans the launch intent's extras for the app's package name and, on a match, flags a pending
 * notification on the shared UserManager. Then it creates the presenter, which registers itself on
 * this view, and schedules the first-run check. First-time users go to the start screen and others
 * go home, and the splash finishes itself either way.
 */
package codes.devslab.voya.ui.splash;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import codes.devslab.voya.MyApplication;
import codes.devslab.voya.data.UserManager;
import codes.devslab.voya.ui.base.BaseActivity;
import codes.devslab.voya.ui.home.HomeActivity;
import codes.devslab.voya.ui.start.StartActivity;

public class SplashActivity extends BaseActivity<SplashContract.Presenter> implements SplashContract.View {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleNotificationInBackground();
        new SplashPresenter(this);
        setUpViews();
    }

    /**
     * The flag is only ever set to true here, never cleared, so a null intent or absent or empty
     * extras leave it unchanged.
     */
    private void handleNotificationInBackground() {
        if (getIntent() == null)
            return;
        Bundle bundle = getIntent().getExtras();
        // isEmpty() also unpacks extras delivered still parcelled, so toString() below prints them.
        if (bundle == null || bundle.isEmpty())
            return;
        System.out.println("bundle===>" + bundle.toString());
        // A substring test on the whole bundle dump, so any key or value containing the package
        // name counts as a match.
        if (bundle.toString().contains(MyApplication.getInstance().getPackageName())) {
            UserManager.getInstance().setHaveNotification(true);
        }
    }

    @Override
    protected void setUpViews() {
        // The choice is made at creation time. A Handler created in onCreate posts to the main
        // thread's looper, so the navigation runs on the UI thread.
        if (UserManager.getInstance().isFirstTime()) {
            new Handler().postDelayed(this::goToStart, 1000);
        } else {
            new Handler().postDelayed(this::goToHome, 1000);
        }
    }

    private void goToStart() {
        StartActivity.open(getActivity());
        // Finishing removes the splash from the back stack so Back doesn't return to it.
        finish();
    }

    private void goToHome() {
        HomeActivity.open(getActivity());
        finish();
    }
}
