/*
 * Drives the home screen under Robolectric and checks what it shows, where its tiles, picture and
 * bell lead, and how a push message reaches both the badge and the system notification tray. Each
 * test sets up users and trips through helpers inherited from VoyaTest, starts HomeActivity, and
 * then asserts on views, on the intents the activity starts, or on records the backend keeps. The
 * push tests find the messaging service through the manifest instead of naming its class, so they
 * exercise whichever service the manifest routes message events to.
 */
package codes.devslab.voya.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import codes.devslab.voya.R;
import codes.devslab.voya.VoyaTest;
import codes.devslab.voya.data.UserManager;
import codes.devslab.voya.data.entity.User;
import codes.devslab.voya.data.network.ApiClient;
import codes.devslab.voya.ui.contact_us.ContactUsActivity;
import codes.devslab.voya.ui.create_trip.CreateTripActivity;
import codes.devslab.voya.ui.find_trip.FindTripActivity;
import codes.devslab.voya.ui.home.HomeActivity;
import codes.devslab.voya.ui.my_trips.MyTripsActivity;
import codes.devslab.voya.ui.notifications.NotificationsActivity;
import codes.devslab.voya.ui.profile.ProfileActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Home, push messages and contact us. */
public class HomeTest extends VoyaTest {

    /**
     * The tile's view holder is awaited first because the recycler view may not have bound that
     * position yet, and clicking through a null holder would throw. The final idle runs the
     * click's queued work on the main looper before the caller reads what was started.
     */
    private static void tapTile(HomeActivity home, int position) {
        RecyclerView tiles = home.findViewById(R.id.home_recycler_view);
        await(() -> tiles.findViewHolderForAdapterPosition(position) != null);
        tiles.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * Reduces the next intent the home screen started to its target class name, for comparing with
     * an activity class.
     */
    private static String opened(HomeActivity home) {
        return nextStarted(home).getComponent().getClassName();
    }

    /** A driver with one trip that a rider asked to join: the driver has one unread notification. */
    private User driverWithARequest() {
        User rider = makeUser("Omar", "omar@smartvillage.example", "secret2", false);
        User driver = makeUser("Dana", "dana@smartvillage.example", "secret1", true);
        // offerTrip returns the new trip's id, which askToJoin uses, so the join request and the
        // driver's single unread notification belong to this trip.
        askToJoin(rider, offerTrip(driver, 1, 3, 3));
        // The driver is logged in last, so the session the home screen reads belongs to the driver
        // and not the rider.
        logIn(driver);
        return driver;
    }

    @Test
    public void homeShowsTheUserTheUnreadCountAndSendsThePushToken() {
        User driver = driverWithARequest();
        // The status is changed on the server first. The login below then refreshes the user
        // stored in UserManager, so the status line the home screen fills carries the new text and
        // not the value from before the change.
        ApiClient.getInstance().getApiService().updateStatus("Driving to work daily", driver.getId()).blockingFirst();
        UserManager.getInstance().setLoggedInUser(ApiClient.getInstance().getApiService().logIn(
                new codes.devslab.voya.data.network.request.LogInRequest("dana@smartvillage.example", "secret1")).blockingFirst().getInnerData());

        HomeActivity home = start(HomeActivity.class);
        assertEquals("Dana Tester", text(home, R.id.user_name_tv));
        assertEquals("Driving to work daily", text(home, R.id.user_status_tv));
        // The badge fills in only after the count arrives, so the test waits for it to show before
        // reading its text.
        await(() -> home.findViewById(R.id.tv_notifications_count).isShown());
        assertEquals("1", text(home, R.id.tv_notifications_count));

        // The token is read from the Firebase instance-id preferences only once. If it is missing
        // at this point, the wait below cannot pass. Otherwise the backend must hold that same
        // token for the driver, which shows the home screen sent it up.
        String deviceToken = home.getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE).getString("token", null);
        await(() -> deviceToken != null && deviceToken.equals(backend.pushTokenOf(driver.getId())));
    }

    @Test
    public void noUnreadNotificationsHideTheBadge() {
        makeUser("Dana", "dana@smartvillage.example", "secret1", true);
        HomeActivity home = start(HomeActivity.class);
        // The stored count of zero and the hidden badge must both hold at the same time.
        await(() -> UserManager.getInstance().getNotificationCount() == 0 && !home.findViewById(R.id.tv_notifications_count).isShown());
        // Advancing the main looper a further second gives any late count update a chance to show
        // the badge, so the assert checks that it stays hidden, not just that it starts hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(home.findViewById(R.id.tv_notifications_count).isShown());
    }

    /**
     * Resolves the service that handles the Firebase messaging action in this package, builds it
     * with Robolectric and hands it the push through onStartCommand. The assert requires exactly
     * one matching service, so zero or several fail here instead of one being picked.
     */
    private static Service messagingService(Intent push) throws Exception {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> services = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(event, 0);
        assertEquals("the manifest routes pushes to one service", 1, services.size());
        @SuppressWarnings("unchecked")
        Class<? extends Service> cls = (Class<? extends Service>) Class.forName(services.get(0).serviceInfo.name);
        // The push takes the event's action, so the service receives an intent shaped like a real
        // message event.
        push.setAction(event.getAction());
        Service service = Robolectric.buildService(cls, push).create().get();
        service.onStartCommand(push, 0, 1);
        return service;
    }

    @Test
    public void aPushRaisesTheBadgeOnTheShowingHomeAndItsNotificationOpensTheList() throws Exception {
        makeUser("Dana", "dana@smartvillage.example", "secret1", true);
        HomeActivity home = start(HomeActivity.class);
        await(() -> !home.findViewById(R.id.tv_notifications_count).isShown());

        // A push with only a "message" extra. The test then expects the stored count to rise to 1
        // and the badge on the already showing home screen to follow, without a restart.
        messagingService(new Intent().putExtra("message", "Omar asks to join your trip"));
        // Lets the work the service posted to the main looper reach the badge before the asserts.
        idle();
        assertEquals(1, UserManager.getInstance().getNotificationCount());
        assertTrue(home.findViewById(R.id.tv_notifications_count).isShown());
        assertEquals("1", text(home, R.id.tv_notifications_count));

        NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Omar asks to join your trip", shadowOf(posted.get(0)).getContentText().toString());
        // Unwraps the notification's pending intent to the intent it saved; tapping the
        // notification must open NotificationsActivity.
        Intent tapped = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(NotificationsActivity.class.getName(), tapped.getComponent().getClassName());
    }

    @Test
    public void aPushWithDataAndNotificationPostsOneAndCountsOne() throws Exception {
        makeUser("Dana", "dana@smartvillage.example", "secret1", true);
        // The gcm.notification title and body extras give this push both a data part and a
        // notification part. The test requires exactly one posted notification and a count of 1
        // for the pair.
        messagingService(new Intent().putExtra("message", "data text")
                .putExtra("gcm.notification.title", "Voya").putExtra("gcm.notification.body", "shown text"));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertEquals(1, UserManager.getInstance().getNotificationCount());
    }

    @Test
    public void tilesPictureAndBellOpenTheirScreens() {
        User driver = makeUser("Dana", "dana@smartvillage.example", "secret1", true);
        HomeActivity home = start(HomeActivity.class);
        // Tiles 0 to 3 are tapped in adapter order, and each one's started intent is read before
        // the next tap.
        tapTile(home, 0);
        assertEquals(CreateTripActivity.class.getName(), opened(home));
        tapTile(home, 1);
        assertEquals(FindTripActivity.class.getName(), opened(home));
        tapTile(home, 2);
        assertEquals(MyTripsActivity.class.getName(), opened(home));
        tapTile(home, 3);
        // The contact tile's activity is followed into, so its text can be checked for the team's
        // contact mail address.
        ContactUsActivity contact = follow(home, ContactUsActivity.class);
        assertTrue(text(contact, R.id.contact_us_tv).contains("team@voya.example"));

        click(home, R.id.user_profile_iv);
        Intent profile = nextStarted(home);
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The defaults false and 0 make a missing isProfileOwner or profileID extra fail the
        // checks, so the picture must open the logged-in user's own profile.
        assertTrue(profile.getBooleanExtra("isProfileOwner", false));
        assertEquals(driver.getId(), profile.getIntExtra("profileID", 0));
        click(home, R.id.iv_notifications);
        assertEquals(NotificationsActivity.class.getName(), opened(home));
    }

    @Test
    public void aUserWithNoCarGetsTheAddCarPopUpLeadingToTheProfile() {
        // This user is made with the last argument false. The first tile then shows a pop-up whose
        // profile button must open ProfileActivity.
        makeUser("Omar", "omar@smartvillage.example", "secret2", false);
        HomeActivity home = start(HomeActivity.class);
        tapTile(home, 0);
        tapInPopUp(R.id.profile_btn);
        assertEquals(ProfileActivity.class.getName(), opened(home));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws InterruptedException {
        makeUser("Dana", "dana@smartvillage.example", "secret1", true);
        HomeActivity home = start(HomeActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        home.onBackPressed();
        assertEquals(string(R.string.press_again_to_exit), toast());
        home.onBackPressed();
        // The toast count stays at 1 because the second press inside the window leaves without
        // showing a toast.
        assertEquals("the second press leaves instead of warning again", 1, ShadowToast.shownToastCount());
        // Sleeps 2.1 real seconds, past the two-second window, so the third press warns again and
        // the count reaches 2. This relies on the window being measured in real time, since the
        // looper's virtual clock is not advanced here.
        Thread.sleep(2100);
        home.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
