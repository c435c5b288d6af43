/*
 * Checks where the splash screen sends the user after its one-second wait. With no session it
 * opens the start screen, and with a session it opens home. When the launch intent carries the
 * app's package name as collapse_key, it opens home and then notifications.
 */
package codes.devslab.voya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;

import codes.devslab.voya.data.UserManager;
import codes.devslab.voya.ui.home.HomeActivity;
import codes.devslab.voya.ui.notifications.NotificationsActivity;
import codes.devslab.voya.ui.splash.SplashActivity;
import codes.devslab.voya.ui.start.StartActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The splash waits a second, then routes by the stored session and push extras. */
public class LaunchTest extends VoyaTest {

    /**
     * First asserts that the splash opens nothing at once. Then it moves the main looper's clock a
     * second ahead to run the delayed step, after which the splash must be finishing.
     */
    private SplashActivity launch(Intent intent) {
        SplashActivity splash = start(SplashActivity.class, intent);
        assertNull("nothing opens before the second is over", shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        return splash;
    }

    /**
     * This is the intent for the manifest's launcher activity, the one a home-screen tap sends.
     */
    private static Intent launcherIntent() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
    }

    @Test
    public void firstRunOpensTheStartScreen() {
        SplashActivity splash = launch(launcherIntent());
        assertEquals(StartActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void loggedInUserGoesHome() {
        // makeUser stores the user and token, so the splash finds a session.
        makeUser("Dana", "dana@smartvillage.example", "secret1", false);
        SplashActivity splash = launch(launcherIntent());
        follow(splash, HomeActivity.class);
    }

    @Test
    public void tappedPushOpensNotificationsOnceFromHome() {
        makeUser("Dana", "dana@smartvillage.example", "secret1", false);
        // Delivered as the system hands a tapped notification over: written to a parcel and read
        // back, so its extras are still packed.
        Parcel parcel = Parcel.obtain();
        // The flag is set only when the extra's value is the app's own package name.
        launcherIntent().putExtra("collapse_key", RuntimeEnvironment.getApplication().getPackageName()).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        SplashActivity splash = launch(Intent.CREATOR.createFromParcel(parcel));
        // The parcel goes back to the pool only after createFromParcel has read the intent out of
        // it.
        parcel.recycle();
        assertTrue(UserManager.getInstance().isHaveNotification());

        HomeActivity home = follow(splash, HomeActivity.class);
        // Home uses up the flag while opening notifications.
        assertEquals(NotificationsActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        assertFalse(UserManager.getInstance().isHaveNotification());
        // A second home screen finds the flag cleared and opens nothing.
        HomeActivity again = start(HomeActivity.class);
        assertNull(shadowOf(again).peekNextStartedActivity());
    }

    @Test
    public void extrasWithoutThePackageSetNoFlag() {
        // An unrelated extra alone does not mark the launch as a tapped notification.
        launch(launcherIntent().putExtra("from", "elsewhere"));
        assertFalse(UserManager.getInstance().isHaveNotification());
    }
}
