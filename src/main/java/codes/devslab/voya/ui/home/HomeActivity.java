/*
 * Main hub after login. It shows the user's picture, name and status, a badge with the unread
 * notification count, and a two-column grid of four entries that open other screens. onCreate
 * creates the presenter before any presenter call. It may then show a one-time prompt about a
 * vendor's app-protection list, build the count receiver, open notifications if one arrived in the
 * background, send the Firebase token and request the count. The receiver is registered in
 * onResume and unregistered in onPause. UserManager holds the user data and the count shared with
 * that receiver.
 */
package codes.devslab.voya.ui.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import codes.devslab.voya.R;
import codes.devslab.voya.data.UserManager;
import codes.devslab.voya.data.entity.HomeContent;
import codes.devslab.voya.data.enums.HomeContentTypes;
import codes.devslab.voya.ui.base.BaseActivity;
import codes.devslab.voya.ui.contact_us.ContactUsActivity;
import codes.devslab.voya.ui.create_trip.CreateTripActivity;
import codes.devslab.voya.ui.find_trip.FindTripActivity;
import codes.devslab.voya.ui.my_trips.MyTripsActivity;
import codes.devslab.voya.ui.notifications.NotificationsActivity;
import codes.devslab.voya.ui.profile.ProfileActivity;
import codes.devslab.voya.utils.ImageUtils;
import codes.devslab.voya.utils.PopUpHelper;
import codes.devslab.voya.utils.UiUtils;

import com.google.firebase.iid.FirebaseInstanceId;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity<HomeContract.Presenter> implements HomeContract.View {

    @BindView(R.id.user_profile_iv)
    CircleImageView userProfileIv;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.user_status_tv)
    TextView userStatusTv;
    @BindView(R.id.home_recycler_view)
    RecyclerView homeRecyclerView;
    @BindView(R.id.tv_notifications_count)
    TextView tvNotificationsCount;
    private static long back_pressed;
    private BroadcastReceiver mReceiver;

    public static void open(Context context) {
        context.startActivity(new Intent(context, HomeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        setUnBinder(ButterKnife.bind(this));
        // The presenter field is read on the following lines, so construction has to stay ahead of
        // them; the returned instance is not kept here.
        new HomePresenter(this);
        runInBackgroundForHuawei();
        // This only builds the receiver. Registration happens in onResume, which runs after
        // onCreate, so the receiver already exists by then.
        handleNotificationCountInForeground();
        handleNotificationInBackground();
        pushFirebaseToken();
        presenter.getNotificationsCount();
        setUpViews();
    }

    /**
     * Fetches the Firebase instance id asynchronously and forwards its token. Passing this
     * activity ties the success listener to the activity's lifecycle, so it is removed when the
     * activity stops.
     */
    private void pushFirebaseToken() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnSuccessListener(this, instanceIdResult ->
                        presenter.pushDeviceToken(instanceIdResult.getToken()));
    }

    private void handleNotificationInBackground() {
        // Clearing the flag before opening the screen means a flagged notification opens the
        // notifications screen once, not on every later onCreate.
        if (UserManager.getInstance().isHaveNotification()) {
            UserManager.getInstance().setHaveNotification(false);
            NotificationsActivity.open(getActivity());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The receiver is registered only while the screen is resumed, so count broadcasts sent
        // while it is paused are not delivered here.
        IntentFilter filter = new IntentFilter("NOTIFICATION_COUNT");
        registerReceiver(mReceiver, filter);
        // The count and user data are reloaded each time the screen returns to the front, for
        // example after the profile screen.
        presenter.getNotificationsCount();
        setUserData();
    }

    @Override
    protected void onPause() {
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mReceiver = null;
        super.onDestroy();
    }

    private void handleNotificationCountInForeground() {
        // The receiver ignores the intent's contents and redraws the badge from the count in
        // UserManager at the moment the broadcast arrives.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onGetNotificationCountSuccess(UserManager.getInstance().getNotificationCount());
            }
        };
    }

    @Override
    protected void setUpViews() {
        setUserData();
        setHomeRecyclerView();
    }

    private void setUserData() {
        // The header is filled only when a user object exists with a non-zero id; otherwise the
        // views keep their layout defaults.
        if (UserManager.getInstance().getLoggedInUser() != null &&
                UserManager.getInstance().getLoggedInUserID() != 0) {
            // A null or empty image URL skips loading and leaves the current picture;
            // ic_user_round is passed as the placeholder.
            if (UserManager.getInstance().getLoggedInUser().getImage() != null &&
                    !UserManager.getInstance().getLoggedInUser().getImage().isEmpty()) {
                ImageUtils.loadImageWithPicasso(this,
                        UserManager.getInstance().getLoggedInUser().getImage(),
                        R.drawable.ic_user_round,
                        userProfileIv, true);
            }
            userNameTv.setText(UserManager.getInstance().getLoggedInUserName());
            userStatusTv.setText(UserManager.getInstance().getLoggedInUser().getStatus());
        }
    }

    private void setHomeRecyclerView() {
        // Config Recyclerview
        UiUtils.configGridRecyclerView(homeRecyclerView, 2);
        // Init Adapter
        List<HomeContent> arrayDetails = new ArrayList<>();
        // List order sets display order, so the four entries fill two rows of the two-column grid.
        arrayDetails.add(new HomeContent(HomeContentTypes.CREATE_TRIP, getResources().getString(R.string.create_trip), getResources().getDrawable(R.drawable.ic_create_trip)));
        arrayDetails.add(new HomeContent(HomeContentTypes.FIND_TRIP, getResources().getString(R.string.looking_for_trip), getResources().getDrawable(R.drawable.ic_find_trip)));
        arrayDetails.add(new HomeContent(HomeContentTypes.MY_TRIPS, getResources().getString(R.string.my_trips), getResources().getDrawable(R.drawable.ic_my_trips)));
        arrayDetails.add(new HomeContent(HomeContentTypes.CONTACT_US, getResources().getString(R.string.contact_us), getResources().getDrawable(R.drawable.ic_contact)));
        // init Adapter
        HomeContentAdapter adapter = new HomeContentAdapter(getActivity(), arrayDetails);
        homeRecyclerView.setAdapter(adapter);

        // The adapter reports the HomeContentTypes id of the tapped entry, and the switch maps
        // that id to a screen.
        adapter.setHomeContentListener(id -> {
            switch (id) {
                case HomeContentTypes.CREATE_TRIP:
                    // Creating a trip needs a car brand on the logged-in user. With an empty brand
                    // id, a popup points the user to the profile instead.
                    if (!UserManager.getInstance().getLoggedInUser().getCar_brand_id().isEmpty()) {
                        // Create Trip
                        CreateTripActivity.open(getActivity());
                    } else {
                        showAddCarDataPopUp();
                    }
                    break;
                case HomeContentTypes.MY_TRIPS:
                    // My Trips
                    MyTripsActivity.open(getActivity());
                    break;
                case HomeContentTypes.FIND_TRIP:
                    // Find Trip
                    FindTripActivity.open(getActivity());
                    break;
                case HomeContentTypes.CONTACT_US:
                    // Contact Us
                    ContactUsActivity.open(getActivity());
                    break;
            }
        });
    }

    @Override
    public void onGetNotificationCountSuccess(int count) {
        UserManager.getInstance().setNotificationCount(count);
        if (count != 0) {
            tvNotificationsCount.setVisibility(View.VISIBLE);
            tvNotificationsCount.setText(String.valueOf(count));
        } else {
            tvNotificationsCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetNotificationCountError() {
        // On failure the badge is hidden instead of keeping an older number.
        tvNotificationsCount.setVisibility(View.GONE);
    }

    private void showAddCarDataPopUp() {
        // The focusable popup's profile button opens the user's own profile without dismissing the
        // popup, and its close icon dismisses it.
        PopUpHelper popUpHelper =  new PopUpHelper.Builder(this)
                .setPopUpLayout(R.layout.pop_up_add_car_details)
                .setFocusable(true)
                .create();

        popUpHelper.getPopUpView().findViewById(R.id.profile_btn).setOnClickListener(view ->
                ProfileActivity.open(getActivity(), true, UserManager.getInstance().getLoggedInUserID(), false));
        popUpHelper.getPopUpView().findViewById(R.id.close_iv).setOnClickListener(view -> popUpHelper.dismiss());
    }

    @Override
    public void onBackPressed() {
        closeApp();
    }

    private void closeApp() {
        // A second back press within 2000 ms of the previous one sends the task to the background
        // instead of finishing it. For example, presses at 10000 and 11500 ms exit, while presses
        // at 10000 and 12500 ms show the hint both times. back_pressed is static and starts at 0,
        // so the first press always shows the hint.
        if (back_pressed + 2000 > System.currentTimeMillis()) {
            moveTaskToBack(true);
        } else
            showMessage(getResources().getString(R.string.press_again_to_exit));
        // The timestamp updates on every press, so each press starts a new 2000 ms window.
        back_pressed = System.currentTimeMillis();
    }

    @OnClick(R.id.user_profile_iv)
    public void onProfileClicked() {
        ProfileActivity.open(getActivity(), true, UserManager.getInstance().getLoggedInUserID(), false);
    }


    @OnClick(R.id.iv_notifications)
    public void onNotificationsClicked() {
        NotificationsActivity.open(getActivity());
    }

    // Huawei
    private void runInBackgroundForHuawei() {
        // The prompt repeats on each onCreate until skipProtectedAppsMessage is true in the
        // "ProtectedApps" preferences. That happens when the user ticks the box, or when the
        // target screen does not exist on the device.
        SharedPreferences sp = getSharedPreferences("ProtectedApps", MODE_PRIVATE);
        boolean skipMessage = sp.getBoolean("skipProtectedAppsMessage", false);
        if (!skipMessage) {
            final SharedPreferences.Editor spe = sp.edit();
            Intent intent = new Intent();
            intent.setClassName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
            // The dialog is offered only when the named system activity resolves on this device.
            if (isCallable(intent)) {
                final AppCompatCheckBox dontShowAgain = new AppCompatCheckBox(this);
                dontShowAgain.setText("Do not show again");
                // Each toggle writes at once, so unticking the box sets the flag back to false and
                // the prompt returns.
                dontShowAgain.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                    spe.putBoolean("skipProtectedAppsMessage", isChecked);
                    spe.apply();
                });

                new AlertDialog.Builder(this)
                        .setIcon(getResources().getDrawable(R.drawable.ic_warning))
                        .setTitle("Huawei Protected Apps")
                        .setMessage(String.format("%s requires to be enabled in 'Protected Apps' to function properly.%n", getString(R.string.app_name)))
                        .setView(dontShowAgain)
                        .setPositiveButton("Protected Apps", (dialog, which) -> huaweiProtectedApps())
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            } else {
                // Devices without that screen are marked so the lookup is not repeated on later
                // starts.
                spe.putBoolean("skipProtectedAppsMessage", true);
                spe.apply();
            }
        }
    }

    private boolean isCallable(Intent intent) {
        // Any matching activity makes the intent callable; an empty list means the component is
        // not installed.
        List<ResolveInfo> list = getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }


    /**
     * Returns the current Android user's serial number as text, or "" if the user service is
     * unavailable or any reflective step fails. It calls Process.myUserHandle and
     * getSerialNumberForUser by name through reflection.
     */
    private String getUserSerial() {
        Object userManager = getSystemService(USER_SERVICE);
        if (null == userManager) return "";

        try {
            Method myUserHandleMethod = android.os.Process.class.getMethod("myUserHandle");
            // myUserHandle is static, so the object passed to invoke is ignored.
            Object myUserHandle = myUserHandleMethod.invoke(android.os.Process.class);

            // The parameter type is taken from the handle's runtime class, so the lookup matches
            // the real handle type.
            Method getSerialNumberForUser = userManager.getClass().getMethod("getSerialNumberForUser", myUserHandle.getClass());
            // The result is a boxed Long, and a null result also becomes "".
            Long userSerial = (Long) getSerialNumberForUser.invoke(userManager, myUserHandle);

            if (userSerial != null) {
                return String.valueOf(userSerial);
            } else {
                return "";
            }
        } catch (NoSuchMethodException | IllegalArgumentException | InvocationTargetException | IllegalAccessException ignored) {
        }
        return "";
    }

    /**
     * Opens the protection screen through an activity-manager shell command instead of
     * startActivity. Any IOException from exec is swallowed, so a failed launch does nothing
     * visible.
     */
    private void huaweiProtectedApps() {
        try {
            String cmd = "am start -n com.huawei.systemmanager/.optimize.process.ProtectActivity";
            // Multiple users arrived in API 17, so only from then is "--user" added to target the
            // current user.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                cmd += " --user " + getUserSerial();
            }
            Runtime.getRuntime().exec(cmd);
        } catch (IOException ignored) {
        }
    }
}
