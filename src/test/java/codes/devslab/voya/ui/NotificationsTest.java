/*
 * Drives the notifications list with a driver and a rider whose shared trips produce join
 * requests, answers, trip changes and rating prompts. Each test builds that history through the
 * API and the VoyaTest helpers, logs in as the user whose list is checked, starts
 * NotificationsActivity and acts on rows through their buttons and the confirm or rating pop-ups.
 * Results are checked on screen and then again through the API, such as the passenger count or the
 * other user's newest notification, so each action is seen from both ends. The fields hold the
 * users and trip a single test builds and are set anew by each test that uses them.
 */
package codes.devslab.voya.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import codes.devslab.voya.R;
import codes.devslab.voya.VoyaTest;
import codes.devslab.voya.data.UserManager;
import codes.devslab.voya.data.entity.Notification;
import codes.devslab.voya.data.entity.User;
import codes.devslab.voya.data.network.ApiClient;
import codes.devslab.voya.data.network.ApiInterface;
import codes.devslab.voya.data.network.request.EditTripRequest;
import codes.devslab.voya.data.network.request.GetUserByIdRequest;
import codes.devslab.voya.data.network.request.StartEndTripRequest;
import codes.devslab.voya.ui.notifications.NotificationsActivity;
import codes.devslab.voya.ui.profile.ProfileActivity;
import codes.devslab.voya.ui.trip_details.TripDetailsActivity;

import com.willy.ratingbar.RotationRatingBar;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The notifications list and its actions, with a driver and a rider. */
public class NotificationsTest extends VoyaTest {

    /**
     * Setup calls and checks go straight to the API service, and blockingFirst makes each one
     * finish before the next step.
     */
    private final ApiInterface api = ApiClient.getInstance().getApiService();
    /**
     * Set by riderAskedToJoin or by the mixed-list test before use.
     */
    private User driver;
    private User rider;
    private int tripId;

    /** The rider asked to join the driver's trip; the driver is logged in. */
    private void riderAskedToJoin() {
        rider = makeUser("Omar", "omar@smartvillage.example", "secret2", false);
        driver = makeUser("Dana", "dana@smartvillage.example", "secret1", true);
        tripId = offerTrip(driver, 1, 3, 3);
        askToJoin(rider, tripId);
        // The driver logs in last, so the list that opens is the driver's, with the rider's
        // request in it.
        logIn(driver);
    }

    /**
     * Waits for the adapter to hold exactly count rows and for the container to show, then passes
     * the list to laidOut so rows can be read by position. Matching the count exactly keeps a
     * check from reading a list that still holds the rows from before a reload.
     */
    private static RecyclerView rows(NotificationsActivity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.notifications_recycler_view);
        await(() -> list.getAdapter().getItemCount() == count && activity.findViewById(R.id.notifications_container).isShown());
        return laidOut(list);
    }

    /**
     * The row at this position must be laid out, which rows arranges; otherwise the holder is null
     * and this throws.
     */
    private static View row(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Logs in as the given user before the fetch, which changes who is logged in for the rest of
     * the test.
     */
    private List<Notification> notificationsOf(User user) {
        logIn(user);
        return api.getNotifications(user.getId()).blockingFirst().getInnerData();
    }

    @Test
    public void driverAcceptsAJoinRequestAndTheRiderHearsIt() {
        riderAskedToJoin();
        // Seeds a count of 1, so the check below shows that opening the list resets it to 0.
        UserManager.getInstance().setNotificationCount(1);
        NotificationsActivity activity = start(NotificationsActivity.class);
        RecyclerView list = rows(activity, 1);
        assertEquals(0, UserManager.getInstance().getNotificationCount());
        assertEquals("Omar Tester asks to join your trip", ((TextView) row(list, 0, R.id.tv_text)).getText().toString());
        assertTrue(row(list, 0, R.id.reject_btn).isShown());

        // Accept opens a confirm pop-up first, and only its confirm button sends the answer.
        row(list, 0, R.id.accept_btn).performClick();
        assertEquals(string(R.string.accept_request), ((TextView) popUp().findViewById(R.id.header_tv)).getText().toString());
        popUp().findViewById(R.id.confirm_btn).performClick();
        await(() -> string(R.string.accept_successfully).equals(toast()));
        // With its only request answered, the list empties and the empty view shows.
        await(() -> activity.findViewById(R.id.empty_view_container).isShown());

        // A single passenger shows the accept reached the server, and the rider's newest
        // notification is the acceptance.
        assertEquals(1, api.getTripPassengers(tripId).blockingFirst().getInnerData().size());
        assertEquals("Dana Tester accepted your request to join the trip", notificationsOf(rider).get(0).getText());
    }

    @Test
    public void driverRejectsAJoinRequestAndOpensTheSendersProfile() {
        riderAskedToJoin();
        NotificationsActivity activity = start(NotificationsActivity.class);
        RecyclerView list = rows(activity, 1);
        // Tapping the sender's picture opens their profile, with profileID set to the rider's id.
        row(list, 0, R.id.user_image_iv).performClick();
        Intent profile = nextStarted(activity);
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(rider.getId(), profile.getIntExtra("profileID", 0));

        row(list, 0, R.id.reject_btn).performClick();
        assertEquals(string(R.string.reject_request), ((TextView) popUp().findViewById(R.id.header_tv)).getText().toString());
        popUp().findViewById(R.id.confirm_btn).performClick();
        await(() -> string(R.string.reject_successfully).equals(toast()));
        assertEquals(0, api.getTripPassengers(tripId).blockingFirst().getInnerData().size());
        assertEquals("Dana Tester rejected your request to join the trip", notificationsOf(rider).get(0).getText());
    }

    @Test
    public void riderRatesTheDriverOnceTheTripEnds() {
        riderAskedToJoin();
        // After the accept and the two startEndTrip calls, the rider's list holds two rows, and
        // the newest one offers to rate the driver.
        acceptNewestRequest(driver, tripId);
        api.startEndTrip(new StartEndTripRequest(driver.getId(), tripId, 1)).blockingFirst();
        api.startEndTrip(new StartEndTripRequest(driver.getId(), tripId, 2)).blockingFirst();
        logIn(rider);

        NotificationsActivity activity = start(NotificationsActivity.class);
        RecyclerView list = rows(activity, 2);
        // On a rating row the accept button is relabelled rate_driver and the reject button is
        // hidden.
        assertEquals(string(R.string.rate_driver), ((TextView) row(list, 0, R.id.accept_btn)).getText().toString());
        assertFalse(row(list, 0, R.id.reject_btn).isShown());
        row(list, 0, R.id.accept_btn).performClick();
        assertEquals("Dana Tester", ((TextView) popUp().findViewById(R.id.driver_name)).getText().toString());
        popUp().findViewById(R.id.submit_btn).performClick();
        // Submitting with no stars set shows the rate_empty toast.
        assertEquals(string(R.string.rate_empty), toast());

        ((RotationRatingBar) popUp().findViewById(R.id.simple_rating_bar)).setRating(4);
        popUp().findViewById(R.id.submit_btn).performClick();
        await(() -> string(R.string.trip_rated_successfully).equals(toast()));
        // After the rating the list reloads to one row, and the driver's rate on the server is
        // 4.0, from the single rating of 4.
        rows(activity, 1);
        assertEquals(4.0, api.getUserData(new GetUserByIdRequest(driver.getId())).blockingFirst().getInnerData().getRate(), 0);
    }

    @Test
    public void aTripChangeOpensTheTripAndANotificationCanBeDeleted() {
        riderAskedToJoin();
        // Editing the trip sends the rider a trip-change notification. That row has no accept
        // button, and tapping it opens trip details with the trip's id.
        api.editTrip(new EditTripRequest(driver.getId(), tripId, "02 March 2030", "09:00 AM", "Gate 5")).blockingFirst();
        logIn(rider);
        NotificationsActivity activity = start(NotificationsActivity.class);
        RecyclerView list = rows(activity, 1);
        assertFalse(row(list, 0, R.id.accept_btn).isShown());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent trip = nextStarted(activity);
        assertEquals(TripDetailsActivity.class.getName(), trip.getComponent().getClassName());
        assertEquals(tripId, trip.getIntExtra("tripID", 0));

        // The delete icon removes the notification on the server as well, which the rider's empty
        // list confirms.
        row(list, 0, R.id.delete_notification_iv).performClick();
        await(() -> string(R.string.notification_deleted).equals(toast()));
        await(() -> activity.findViewById(R.id.empty_view_container).isShown());
        assertTrue(notificationsOf(rider).isEmpty());
    }

    @Test
    public void aReloadedMixedListKeepsEachRowsOwnLabelAndTaps() {
        // Builds five notifications for the driver in a known order. The other driver accepts the
        // driver onto a second trip and then changes it, the rider asks to join, that second trip
        // ends, and the second rider asks last, so row 0 on opening is the second rider's request.
        User other = makeUser("Sami", "sami@smartvillage.example", "secret3", true);
        User second = makeUser("Hala", "hala@smartvillage.example", "secret4", false);
        rider = makeUser("Omar", "omar@smartvillage.example", "secret2", false);
        driver = makeUser("Dana", "dana@smartvillage.example", "secret1", true);
        tripId = offerTrip(driver, 1, 3, 3);
        int ridden = offerTrip(other, 2, 4, 3);
        askToJoin(driver, ridden);
        acceptNewestRequest(other, ridden);
        api.editTrip(new EditTripRequest(other.getId(), ridden, "02 March 2030", "09:00 AM", "Gate 5")).blockingFirst();
        askToJoin(rider, tripId);
        // The start and end calls for the second trip are made while its owner is logged in.
        logIn(other);
        api.startEndTrip(new StartEndTripRequest(other.getId(), ridden, 1)).blockingFirst();
        api.startEndTrip(new StartEndTripRequest(other.getId(), ridden, 2)).blockingFirst();
        askToJoin(second, tripId);
        logIn(driver);

        NotificationsActivity activity = start(NotificationsActivity.class);
        RecyclerView list = rows(activity, 5);
        // Rejecting row 0 reloads the list so every remaining row moves up one place. The checks
        // below then catch a recycled row that keeps the label or tap targets of the row that held
        // its place before.
        row(list, 0, R.id.reject_btn).performClick();
        popUp().findViewById(R.id.confirm_btn).performClick();
        await(() -> string(R.string.reject_successfully).equals(toast()));
        // Newest first: the rate request, Omar's join request, the trip change, the accepted notice;
        // each row now holds the row that stood above it before the reload.
        list = rows(activity, 4);
        assertEquals(string(R.string.rate_driver), ((TextView) row(list, 0, R.id.accept_btn)).getText().toString());
        assertEquals(string(R.string.accept), ((TextView) row(list, 1, R.id.accept_btn)).getText().toString());
        // Expected targets per row: the rate row and the accepted notice open nothing from either
        // tap, the join request opens the sender's profile, and the trip change opens trip
        // details.
        String[] opens = {null, ProfileActivity.class.getName(), TripDetailsActivity.class.getName(), null};
        for (int i = 0; i < 4; i++) {
            row(list, i, R.id.user_image_iv).performClick();
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            // Reading the next started activity consumes it, so the null check that follows shows
            // the two taps together started at most one activity.
            Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals("row " + i, opens[i], opened == null ? null : opened.getComponent().getClassName());
            assertNull("row " + i, shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void noInternetShowsItsView() {
        makeUser("Omar", "omar@smartvillage.example", "secret2", false);
        backend.stop();
        // Clearing the active network, on top of the stopped backend, makes the screen find no
        // connection and show its internet error view instead of the list.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        NotificationsActivity activity = start(NotificationsActivity.class);
        await(() -> activity.findViewById(R.id.internet_error_view_container).isShown());
        assertFalse(activity.findViewById(R.id.notifications_container).isShown());
    }
}
