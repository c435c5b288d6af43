/*
 * Runs the trip screens end to end against the backend with two users, a driver who offers trips
 * and a rider who asks to join them. Most tests build state through base-class helpers such as
 * offerTrip, askToJoin, acceptNewestRequest and logIn, then open the screen under test, so only
 * the part being checked goes through the UI. Pickers are driven through their listeners, and the
 * details screen's main button and confirm pop-up go through confirmAction. List screens held in
 * controllers are paused and resumed to make them reload. The logged-in user changes during tests,
 * so logIn calls come before each screen that must act for a given user.
 */
package codes.devslab.voya.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import codes.devslab.voya.R;
import codes.devslab.voya.VoyaTest;
import codes.devslab.voya.data.entity.User;
import codes.devslab.voya.ui.create_trip.CreateTripActivity;
import codes.devslab.voya.ui.find_trip.FindTripActivity;
import codes.devslab.voya.ui.my_trips.MyTripsActivity;
import codes.devslab.voya.ui.profile.ProfileActivity;
import codes.devslab.voya.ui.trip_details.TripDetailsActivity;
import codes.devslab.voya.utils.gallery_slider.SliderActivity;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Create, find and my trips, a trip's details and its picture's slider, with a driver and a rider against the backend stand-in. */
public class TripsTest extends VoyaTest {

    /**
     * Both fields are set by driverAndRider and used to switch sessions and compare ids.
     */
    private User driver;
    private User rider;

    /**
     * The driver is created last; tests that start a screen right after this without logIn expect
     * the driver's session.
     */
    private void driverAndRider() {
        rider = makeUser("Omar", "omar@smartvillage.example", "secret2", false);
        driver = makeUser("Dana", "dana@smartvillage.example", "secret1", true);
    }

    private static RecyclerView list(Activity activity, int id) {
        return laidOut(activity.findViewById(id));
    }

    /**
     * Finds the date picker by its fragment tag, so the date view must be clicked first to show
     * it. The month is zero-based: 2030, 2, 1 shows as 01 March 2030.
     */
    private static void pickTripDate(Activity activity, android.app.FragmentManager manager, int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) manager.findFragmentByTag("trip_date_layout");
        dialog.getOnDateSetListener().onDateSet(dialog, year, month, day);
    }

    /**
     * Seconds are passed as 0; hour 14 and minute 5 show as 02:05 PM.
     */
    private static void pickTripTime(android.app.FragmentManager manager, int hour, int minute) {
        TimePickerDialog dialog = (TimePickerDialog) manager.findFragmentByTag("trip_time_layout");
        dialog.getOnTimeSetListener().onTimeSet(dialog, hour, minute, 0);
    }

    @Test
    public void driverCreatesATripAndSeesItInMyTrips() {
        driverAndRider();
        CreateTripActivity create = start(CreateTripActivity.class);
        // Location positions 1 and 3 appear as Cairo and Alexandria in the list row.
        select(create, R.id.starting_location_spinner, 1);
        select(create, R.id.destination_spinner, 3);
        select(create, R.id.seats_spinner, 3);
        click(create, R.id.trip_date_tv);
        pickTripDate(create, create.getFragmentManager(), 2030, 2, 1);
        click(create, R.id.trip_time_tv);
        pickTripTime(create.getFragmentManager(), 14, 5);
        assertEquals("01 March 2030", text(create, R.id.trip_date_tv));
        assertEquals("02:05 PM", text(create, R.id.trip_time_tv));
        type(create, R.id.pick_up_location_et, "Gate 2");
        click(create, R.id.create_trip_btn);
        await(create::isFinishing);
        assertEquals(string(R.string.trip_created_successfully), toast());

        // My trips loads asynchronously, so the test waits for one row before reading it.
        MyTripsActivity myTrips = start(MyTripsActivity.class);
        await(() -> list(myTrips, R.id.trips_recycler_view).getAdapter().getItemCount() == 1);
        RecyclerView trips = list(myTrips, R.id.trips_recycler_view);
        assertEquals("Cairo - Alexandria", rowText(trips, 0, R.id.from_tv));
        // The row joins the date and the time with two spaces.
        assertEquals("01 March 2030  02:05 PM", rowText(trips, 0, R.id.date_tv));
        trips.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = nextStarted(myTrips);
        assertTrue("the driver opens it as its owner", details.getBooleanExtra("isOwner", false));
    }

    @Test
    public void createTripNamesEachMissingItemInTurn() {
        driverAndRider();
        CreateTripActivity create = start(CreateTripActivity.class);
        // Spinner messages get a "Please " prefix, while the date, time and pick-up messages are
        // shown as they are.
        click(create, R.id.create_trip_btn);
        assertEquals("Please " + string(R.string.select_starting_location), toast());
        select(create, R.id.starting_location_spinner, 1);
        click(create, R.id.create_trip_btn);
        assertEquals("Please " + string(R.string.select_destination), toast());
        select(create, R.id.destination_spinner, 2);
        click(create, R.id.create_trip_btn);
        assertEquals("Please " + string(R.string.select_seats), toast());
        select(create, R.id.seats_spinner, 1);
        click(create, R.id.create_trip_btn);
        assertEquals(string(R.string.select_trip_date), toast());
        click(create, R.id.trip_date_tv);
        DatePickerDialog dialog = (DatePickerDialog) create.getFragmentManager().findFragmentByTag("trip_date_layout");
        Calendar today = Calendar.getInstance();
        assertTrue("a trip starts tomorrow at the earliest",
                dialog.isOutOfRange(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)));
        // After the out-of-range check, a date far in the future is picked so the form can move on
        // to time.
        pickTripDate(create, create.getFragmentManager(), 2030, 2, 1);
        click(create, R.id.create_trip_btn);
        assertEquals(string(R.string.select_trip_time), toast());
        click(create, R.id.trip_time_tv);
        pickTripTime(create.getFragmentManager(), 8, 0);
        // A pick-up location made only of spaces counts as empty.
        type(create, R.id.pick_up_location_et, "   ");
        click(create, R.id.create_trip_btn);
        assertEquals(string(R.string.enter_pick_up_location), toast());
        assertFalse(create.isFinishing());
    }

    @Test
    public void riderFindsFiltersAndOpensATrip() throws ReflectiveOperationException {
        driverAndRider();
        // logIn(rider) follows each offerTrip so the list loads with the rider's session. The
        // second trip appears only after pull to refresh.
        offerTrip(driver, 1, 3, 3);
        logIn(rider);
        FindTripActivity find = start(FindTripActivity.class);
        await(() -> list(find, R.id.trips_recycler_view).getAdapter().getItemCount() == 1);
        offerTrip(driver, 2, 4, 3);
        logIn(rider);
        pullToRefresh(find);
        await(() -> list(find, R.id.trips_recycler_view).getAdapter().getItemCount() == 2);

        // The filter pop-up needs both a start and a destination. Its spinners are set directly,
        // and idle lets their selection listeners run before filter is tapped again.
        click(find, R.id.filter_btn);
        await(() -> popUpShows(R.id.btn_filter));
        tapInPopUp(R.id.btn_filter);
        assertEquals("Please " + string(R.string.select_starting_location), toast());
        ((Spinner) popUp().findViewById(R.id.starting_location_spinner)).setSelection(2);
        idle();
        tapInPopUp(R.id.btn_filter);
        assertEquals("Please " + string(R.string.select_destination), toast());
        ((Spinner) popUp().findViewById(R.id.destination_spinner)).setSelection(4);
        idle();
        tapInPopUp(R.id.btn_filter);

        // Filtering by positions 2 and 4 keeps only the second trip, Giza to Mansoura.
        RecyclerView trips = list(find, R.id.trips_recycler_view);
        assertEquals(1, trips.getAdapter().getItemCount());
        assertEquals("Giza - Mansoura", rowText(trips, 0, R.id.from_tv));
        trips.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = nextStarted(find);
        assertEquals(TripDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertFalse(details.getBooleanExtra("isOwner", true));
    }

    @Test
    public void listsShowTheEmptyViewAndTheNoInternetView() {
        driverAndRider();
        // With no trips, the empty view shows instead of the list.
        FindTripActivity find = start(FindTripActivity.class);
        await(() -> find.findViewById(R.id.empty_view_container).isShown());
        assertFalse(find.findViewById(R.id.trips_container).isShown());

        // With the backend stopped and no active network, my trips shows the no-internet view and
        // toast, not the empty view.
        backend.stop();
        shadowOf((ConnectivityManager) find.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MyTripsActivity myTrips = start(MyTripsActivity.class);
        await(() -> myTrips.findViewById(R.id.internet_error_view_container).isShown());
        assertEquals(string(R.string.no_internet), toast());
        assertFalse(myTrips.findViewById(R.id.empty_view_container).isShown());
    }

    /**
     * Opens the details with the trip id and the owner flag, then waits until the driver's name is
     * filled, which marks the trip as loaded.
     */
    private TripDetailsActivity details(int tripId, boolean isOwner) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripDetailsActivity.class)
                .putExtra("tripID", tripId).putExtra("isOwner", isOwner);
        TripDetailsActivity activity = start(TripDetailsActivity.class, intent);
        await(() -> !text(activity, R.id.user_name_tv).isEmpty());
        return activity;
    }

    private static String button(Activity activity) {
        return ((Button) activity.findViewById(R.id.btn)).getText().toString();
    }

    /** Taps the details' main button and confirms its pop-up; waits for the reloaded trip. */
    private static void confirmAction(TripDetailsActivity activity, String expectedButton) {
        click(activity, R.id.btn);
        tapInPopUp(R.id.confirm);
        // The wait also ends when the button is hidden, which covers actions after which no button
        // is shown; the empty expected text at the end of the trip relies on this.
        await(() -> expectedButton.equals(button(activity)) || !activity.findViewById(R.id.btn).isShown());
    }

    @Test
    public void riderAsksToJoinThenCancels() {
        driverAndRider();
        int tripId = offerTrip(driver, 1, 3, 3);
        logIn(rider);
        // The rider sees the driver's name and the trip's places, seats, cost format and pick-up
        // point, with the request button.
        TripDetailsActivity activity = details(tripId, false);
        assertEquals("Dana Tester", text(activity, R.id.user_name_tv));
        assertEquals("Cairo", text(activity, R.id.from_tv));
        assertEquals("Alexandria", text(activity, R.id.to_tv));
        assertEquals("3 seats", text(activity, R.id.seats_tv));
        assertEquals("50 EGP / person", text(activity, R.id.cost_tv));
        assertEquals("Gate 2", text(activity, R.id.pick_up_location_tv));
        assertEquals(string(R.string.request_to_trip), button(activity));

        // Asking to join turns the button into cancel request, and cancelling turns it back.
        confirmAction(activity, string(R.string.cancel_request));
        assertEquals(string(R.string.request_sent_successfully), toast());
        confirmAction(activity, string(R.string.request_to_trip));

        // While no request is accepted, the driver's profile opens with canCall false.
        click(activity, R.id.user_profile_iv);
        assertFalse("a rider not accepted can't call", nextStarted(activity).getBooleanExtra("canCall", true));
        click(activity, R.id.trip_image_iv);
        Intent slider = nextStarted(activity);
        assertEquals(SliderActivity.class.getName(), slider.getComponent().getClassName());
    }

    @Test
    public void driverEditsStartsAndEndsATripAndSeesItsPassengers() {
        driverAndRider();
        // One seat is offered, and the rider's request is made and accepted before the screen
        // opens.
        int tripId = offerTrip(driver, 1, 3, 1);
        askToJoin(rider, tripId);
        acceptNewestRequest(driver, tripId);

        TripDetailsActivity activity = details(tripId, true);
        // The passengers pop-up lists the accepted rider, and a row opens that rider's profile by
        // id.
        click(activity, R.id.view_passengers);
        await(() -> popUpShows(R.id.passengers_container));
        RecyclerView passengers = laidOut(popUp().findViewById(R.id.passengers_recycler_view));
        assertEquals(1, passengers.getAdapter().getItemCount());
        assertEquals("Omar Tester", rowText(passengers, 0, R.id.tv_passenger_name));
        passengers.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent profile = nextStarted(activity);
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(rider.getId(), profile.getIntExtra("profileID", 0));
        tapInPopUp(R.id.close_iv);

        // The edit pop-up checks date, time, then pick-up location, in that order. Each picker is
        // opened from the pop-up, and idle lets its dialog fragment attach before it is looked up
        // by tag.
        shadowOf(activity).clickMenuItem(R.id.action_edit_trip);
        tapInPopUp(R.id.edit_trip);
        assertEquals(string(R.string.select_trip_date), toast());
        popUp().findViewById(R.id.trip_date_tv).performClick();
        idle();
        pickTripDate(activity, activity.getFragmentManager(), 2030, 3, 2);
        tapInPopUp(R.id.edit_trip);
        assertEquals(string(R.string.select_trip_time), toast());
        popUp().findViewById(R.id.trip_time_tv).performClick();
        idle();
        pickTripTime(activity.getFragmentManager(), 9, 30);
        tapInPopUp(R.id.edit_trip);
        assertEquals(string(R.string.enter_pick_up_location), toast());
        ((EditText) popUp().findViewById(R.id.pick_up_location_et)).setText("Gate 5");
        tapInPopUp(R.id.edit_trip);
        // Month 3 is April, so the edited trip shows 02 April 2030 and 09:30 AM.
        await(() -> text(activity, R.id.pick_up_location_tv).equals("Gate 5"));
        assertEquals("02 April 2030", text(activity, R.id.date_tv));
        assertEquals("09:30 AM", text(activity, R.id.time_tv));

        // Starting the trip turns the button into end trip and sets the status text.
        assertEquals(string(R.string.start_trip), button(activity));
        confirmAction(activity, string(R.string.end_trip));
        assertEquals(string(R.string.trip_was_started), text(activity, R.id.trip_status_tv));

        // Once accepted, the rider sees the started status, has no action button and may call the
        // driver.
        logIn(rider);
        TripDetailsActivity riderView = details(tripId, false);
        assertEquals(string(R.string.trip_was_started), text(riderView, R.id.trip_status_tv));
        assertFalse(riderView.findViewById(R.id.btn).isShown());
        click(riderView, R.id.user_profile_iv);
        assertTrue("an accepted rider may call the driver", nextStarted(riderView).getBooleanExtra("canCall", false));
        // The driver logs back in before ending, because the action on the still-open details
        // screen runs with the current session.
        logIn(driver);
        confirmAction(activity, "");
        assertEquals(string(R.string.trip_was_ended), text(activity, R.id.trip_status_tv));
        assertTrue(text(activity, R.id.trip_status_tv).length() > 0 && activity.findViewById(R.id.trip_status_tv).isShown());
    }

    @Test
    public void driverDeletesATripAndMyTripsRefreshes() {
        driverAndRider();
        offerTrip(driver, 1, 3, 3);
        // The second trip is the one deleted, so my trips should drop from two rows to one.
        int doomed = offerTrip(driver, 2, 4, 3);
        // A controller keeps my trips in the background so it can be resumed after the delete and
        // reload.
        ActivityController<MyTripsActivity> controller = startController(MyTripsActivity.class);
        MyTripsActivity myTrips = controller.get();
        await(() -> list(myTrips, R.id.trips_recycler_view).getAdapter().getItemCount() == 2);

        TripDetailsActivity activity = details(doomed, true);
        shadowOf(activity).clickMenuItem(R.id.action_delete_trip);
        tapInPopUp(R.id.confirm);
        await(activity::isFinishing);
        assertEquals(string(R.string.trip_deleted_successfully), toast());

        controller.pause().resume();
        await(() -> list(myTrips, R.id.trips_recycler_view).getAdapter().getItemCount() == 1);
    }

    @Test
    public void myTripsReloadAfterAnEditOrACancelledRequest() {
        driverAndRider();
        int tripId = offerTrip(driver, 1, 3, 3);
        askToJoin(rider, tripId);
        // The driver logs in again after the rider's request, so my trips and the edit run as the
        // driver.
        logIn(driver);
        ActivityController<MyTripsActivity> controller = startController(MyTripsActivity.class);
        await(() -> list(controller.get(), R.id.trips_recycler_view).getAdapter().getItemCount() == 1);
        TripDetailsActivity activity = details(tripId, true);
        shadowOf(activity).clickMenuItem(R.id.action_edit_trip);
        popUp().findViewById(R.id.trip_date_tv).performClick();
        idle();
        pickTripDate(activity, activity.getFragmentManager(), 2030, 3, 2);
        popUp().findViewById(R.id.trip_time_tv).performClick();
        idle();
        pickTripTime(activity.getFragmentManager(), 9, 30);
        ((EditText) popUp().findViewById(R.id.pick_up_location_et)).setText("Gate 5");
        tapInPopUp(R.id.edit_trip);
        await(() -> string(R.string.trip_edited_successfully).equals(toast()));
        // Resuming my trips reloads it, and the row then shows the edited date and time.
        controller.pause().resume();
        await(() -> rowText(list(controller.get(), R.id.trips_recycler_view), 0, R.id.date_tv).equals("02 April 2030  09:30 AM"));
        // The driver's list is destroyed before switching to the rider, so the rider's screen
        // loads fresh.
        controller.pause().stop().destroy();

        logIn(rider);
        ActivityController<MyTripsActivity> riders = startController(MyTripsActivity.class);
        await(() -> list(riders.get(), R.id.trips_recycler_view).getAdapter().getItemCount() == 1);
        // After the rider cancels the request from the details, the resumed list is empty, so a
        // rider's my trips shows only trips with a live request.
        confirmAction(details(tripId, false), string(R.string.request_to_trip));
        riders.pause().resume();
        await(() -> riders.get().findViewById(R.id.empty_view_container).isShown());
    }

    @Test
    public void myTripsHoldTheTripsTheRiderAskedToJoin() {
        driverAndRider();
        int tripId = offerTrip(driver, 1, 3, 3);
        logIn(rider);
        // Asking to join puts the trip in the rider's my trips, and opening it from there passes
        // isOwner false.
        confirmAction(details(tripId, false), string(R.string.cancel_request));
        MyTripsActivity myTrips = start(MyTripsActivity.class);
        await(() -> list(myTrips, R.id.trips_recycler_view).getAdapter().getItemCount() == 1);
        RecyclerView trips = list(myTrips, R.id.trips_recycler_view);
        trips.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse("the rider opens it as a rider", nextStarted(myTrips).getBooleanExtra("isOwner", true));
    }
}
