package codes.devslab.voya;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import backend.BackendServer;

import codes.devslab.voya.data.UserManager;
import codes.devslab.voya.data.entity.Notification;
import codes.devslab.voya.data.entity.Trip;
import codes.devslab.voya.data.entity.User;
import codes.devslab.voya.data.network.ApiClient;
import codes.devslab.voya.data.network.ApiInterface;
import codes.devslab.voya.data.network.request.AcceptRejectTripRequest;
import codes.devslab.voya.data.network.request.CheckConfirmationCodeRequest;
import codes.devslab.voya.data.network.request.CreateTripRequest;
import codes.devslab.voya.data.network.request.RequestJoinTrip;
import codes.devslab.voya.data.network.request.SignUpFirstStepRequest;
import codes.devslab.voya.data.network.request.SignUpThirdStepRequest;
import codes.devslab.voya.data.network.response.AuthenticationResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs each test against a fresh backend stand-in on the port of the app's base_url setting, and
 * gives the tests a way to wait for answers, follow the screens the app opens and make users.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class VoyaTest {
    protected BackendServer backend;
    /** What would have ended the app: exceptions no code caught. */
    private final List<Throwable> crashes = new CopyOnWriteArrayList<>();
    private static final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort();
        backend = BackendServer.start(port);
    }

    @After
    public void stopBackend() {
        // Screens end as they would when the app is left, so their static state is reset.
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        controllers.clear();
        backend.stop();
        Thread.setDefaultUncaughtExceptionHandler(null);
        if (!crashes.isEmpty()) {
            throw new AssertionError("the app crashed", crashes.get(0));
        }
    }

    /** Runs the main thread's queue until the condition holds (answers arrive from the io thread). */
    protected static void await(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!condition.getAsBoolean()) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out waiting");
        }
    }

    /** Lets answers still on their way land (screens load several lists at once), as a user's pause would. */
    protected static void settle() {
        for (int i = 0; i < 5; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return startController(cls).get();
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return startController(cls, intent).get();
    }

    protected static <T extends Activity> ActivityController<T> startController(Class<T> cls) {
        return startController(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> ActivityController<T> startController(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(controller);
        idle();
        return controller;
    }

    /** The intent of the screen the activity opened last (and takes it off the list). */
    protected static Intent nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen was opened", next);
        return next;
    }

    /** Builds and shows the screen the activity opened, which must be of the given class. */
    protected static <T extends Activity> T follow(Activity activity, Class<T> cls) {
        Intent next = nextStarted(activity);
        if (!next.getComponent().getClassName().equals(cls.getName())) {
            throw new AssertionError("opened " + next.getComponent().getClassName() + ", not " + cls.getName());
        }
        return start(cls, next);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Picks the spinner's row as a user would and lets its listener run. */
    protected static void select(Activity activity, int id, int position) {
        Spinner spinner = activity.findViewById(id);
        await(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > position);
        settle();
        spinner.setSelection(position);
        idle();
    }

    /** Taps a row of the list dialog the screen shows (the support library's AlertDialog). */
    protected static void chooseInDialog(int position) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /**
     * Answers the permission request the activity made last, as the system's dialog would after
     * the user allowed it, and returns the permission asked for.
     */
    protected static String allowRequestedPermission(Activity activity) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        String[] names = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        idle();
        return names[0];
    }

    /** The content of the pop-up the screen showed last. */
    protected static View popUp() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Whether the pop-up shown last holds this view, visible. */
    protected static boolean popUpShows(int id) {
        PopupWindow latest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View view = latest == null ? null : latest.getContentView().findViewById(id);
        return view != null && view.isShown();
    }

    protected static void tapInPopUp(int id) {
        popUp().findViewById(id).performClick();
        idle();
    }

    /** Lays the list out on a phone-sized area, so its rows exist to be read and tapped. */
    protected static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return list;
    }

    protected static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /** The driver offers a trip from city to city on 01 March 2030 (through the API); returns its id. */
    protected static int offerTrip(User driver, int from, int to, int seats) {
        logIn(driver);
        ApiInterface api = ApiClient.getInstance().getApiService();
        api.createTrip(new CreateTripRequest(driver.getId(), from, to, "08:00 AM", "01 March 2030", seats, "Gate 2")).blockingFirst();
        List<Trip> trips = api.getMyTrips(driver.getId()).blockingFirst().getInnerData();
        return trips.get(trips.size() - 1).getId();
    }

    protected static void askToJoin(User rider, int tripId) {
        logIn(rider);
        ApiClient.getInstance().getApiService().requestToTrip(new RequestJoinTrip(rider.getId(), tripId)).blockingFirst();
    }

    /** The owner accepts the newest join request of the trip (through the API), as its notification offers. */
    protected static void acceptNewestRequest(User owner, int tripId) {
        logIn(owner);
        ApiInterface api = ApiClient.getInstance().getApiService();
        Notification request = api.getNotifications(owner.getId()).blockingFirst().getInnerData().get(0);
        api.acceptRejectTripRequest(new AcceptRejectTripRequest(owner.getId(), tripId, request.getRequest_id(), 1, request.getId())).blockingFirst();
    }

    /** Pulls the screen's list down, as a user would to refresh it. */
    protected static void pullToRefresh(Activity activity) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipe_refresh))).onRefresh();
    }

    protected static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Makes a confirmed user of community 1 through the backend and logs it in as the app would;
     * with a car when asked. The stored token is the user's.
     */
    protected User makeUser(String name, String mail, String password, boolean withCar) {
        ApiInterface api = ApiClient.getInstance().getApiService();
        SignUpFirstStepRequest first = new SignUpFirstStepRequest();
        first.setFirst_name(name);
        first.setLast_name("Tester");
        first.setEmail(mail);
        first.setPhone("0100000000");
        first.setPassword(password);
        first.setCommunity_id(1);
        AuthenticationResponse response = api.registerFirst(first).blockingFirst();
        UserManager.getInstance().setToken(response.getInnerData().getToken());
        if (withCar) {
            SignUpThirdStepRequest third = new SignUpThirdStepRequest(response.getInnerData().getId());
            third.setCar_brand_id(1);
            third.setCar_type_id(1);
            third.setCar_color(1);
            third.setCar_year(18);
            third.setCar_plates("ABC 123");
            assertTrue(api.registerThird(third).blockingFirst().Status);
        }
        String code = backend.lastMailTo(mail).replaceAll("\\D", "");
        User user = api.confirmAccount(new CheckConfirmationCodeRequest(mail, code)).blockingFirst().getInnerData();
        logIn(user);
        return user;
    }

    protected static void logIn(User user) {
        UserManager.getInstance().setLoggedInUser(user);
        UserManager.getInstance().setToken(user.getToken());
        UserManager.getInstance().setFirstTime();
    }
}
