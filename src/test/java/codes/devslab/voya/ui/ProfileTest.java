/*
 * Drives the profile screens through the app's activities and checks the results against what the
 * server stored. Each test creates users through the base class and opens ProfileActivity in one
 * of two ways: from the home screen's avatar, or directly with the profileID, isProfileOwner and
 * canCall extras. It then taps controls, fills pop-up fields and waits until the screen or the
 * server shows the change. The server helper reads the user again over the API, so assertions
 * compare the screen with saved data. The password and log-out tests both end in
 * assertRestartedLoggedOut, because both must leave no session behind.
 */
package codes.devslab.voya.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.EditText;

import codes.devslab.voya.R;
import codes.devslab.voya.VoyaTest;
import codes.devslab.voya.data.UserManager;
import codes.devslab.voya.data.entity.User;
import codes.devslab.voya.data.network.ApiClient;
import codes.devslab.voya.data.network.request.GetUserByIdRequest;
import codes.devslab.voya.data.network.request.LogInRequest;
import codes.devslab.voya.ui.home.HomeActivity;
import codes.devslab.voya.ui.profile.ProfileActivity;
import codes.devslab.voya.ui.profile.change_car_Details.ChangeCarDetailsActivity;
import codes.devslab.voya.ui.splash.SplashActivity;
import codes.devslab.voya.utils.gallery_slider.SliderActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The own and another user's profile, and the car details. */
public class ProfileTest extends VoyaTest {

    /**
     * Builds the intent whose extras set the screen's mode, then waits until the name view has
     * text, which marks the profile data as loaded. Callers can then assert on any view without
     * waiting again.
     */
    private static ProfileActivity profile(int userId, boolean isOwner, boolean canCall) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class)
                .putExtra("isProfileOwner", isOwner).putExtra("profileID", userId).putExtra("canCall", canCall);
        ProfileActivity activity = start(ProfileActivity.class, intent);
        await(() -> text(activity, R.id.user_name_tv).length() > 0);
        return activity;
    }

    /**
     * The status and password forms live in a pop-up, not in the activity's layout, so the field
     * is looked up in the pop-up that is currently shown.
     */
    private static void typeInPopUp(int id, String text) {
        ((EditText) popUp().findViewById(id)).setText(text);
    }

    /**
     * Blocks on the first emission of the user-by-id call and unwraps its inner data, so a test
     * checks what the server saved rather than what the screen shows.
     */
    private User server(int id) {
        return ApiClient.getInstance().getApiService().getUserData(new GetUserByIdRequest(id)).blockingFirst().getInnerData();
    }

    @Test
    public void ownProfileShowsTheServersDataAndUpdatesStatusAndPicture() {
        User dana = makeUser("Dana", "dana@smartvillage.example", "secret1", true);
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.user_profile_iv);
        // The profile is reached through the home screen's avatar rather than built by hand, so
        // the intent the home screen sends is what gets exercised.
        ProfileActivity activity = follow(home, ProfileActivity.class);
        await(() -> text(activity, R.id.user_name_tv).length() > 0);
        assertEquals("Dana Tester", text(activity, R.id.user_name_tv));
        // A new user's rating reads 0.0, and the car text below joins brand, model with year,
        // colour and plate on separate lines.
        assertEquals("0.0", text(activity, R.id.tv_rate));
        assertEquals("Smart Village", text(activity, R.id.tv_community));
        assertEquals("Toyota\nCorolla - 2018\nWhite\nABC 123", text(activity, R.id.tv_car_details));
        // As owner, the picture can be changed, but the phone row stays hidden.
        assertTrue(activity.findViewById(R.id.add_image_btn).isShown());
        assertFalse(activity.findViewById(R.id.phone_container).isShown());

        click(activity, R.id.ll_update_status);
        // Saving an empty status is refused with an error on the field itself, not with a toast,
        // and nothing is sent.
        tapInPopUp(R.id.btn_save);
        assertEquals(string(R.string.enter_status), ((EditText) popUp().findViewById(R.id.et_status)).getError().toString());
        typeInPopUp(R.id.et_status, "Driving to work daily");
        tapInPopUp(R.id.btn_save);
        // Waits for the status view to update, then confirms that the server holds the same text.
        await(() -> text(activity, R.id.user_status_tv).equals("Driving to work daily"));
        assertEquals("Driving to work daily", server(dana.getId()).getStatus());

        click(activity, R.id.add_image_btn);
        // Option 1 of the picture dialog is the camera; the camera permission it asks for must be
        // granted before the capture intent is started.
        chooseInDialog(1);
        assertEquals(Manifest.permission.CAMERA, allowRequestedPermission(activity));
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // ACTION_IMAGE_CAPTURE without an output URI returns a thumbnail bitmap in the data extra,
        // so the result carries an 8 by 8 bitmap there.
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // The upload finishes asynchronously; once the stored image path contains /images/, the
        // session's path must match the server's.
        await(() -> UserManager.getInstance().getLoggedInUser().getImage().contains("/images/"));
        assertEquals(server(dana.getId()).getImage(), UserManager.getInstance().getLoggedInUser().getImage());

        // Tapping the profile picture opens the image slider.
        click(activity, R.id.user_profile_iv);
        assertEquals(SliderActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void changePasswordChecksItsRulesThenLogsOutAndTheNewPasswordWorks() {
        makeUser("Dana", "dana@smartvillage.example", "secret1", true);
        // Dana is read back from the session, which this test expects makeUser to have left logged
        // in.
        User dana = UserManager.getInstance().getLoggedInUser();
        ProfileActivity activity = profile(dana.getId(), true, false);
        click(activity, R.id.ll_change_password);
        typeInPopUp(R.id.et_old_password, "secret1");
        // A five-character password is rejected as weak, while the seven-character passwords used
        // next pass that check.
        typeInPopUp(R.id.et_new_password, "short");
        typeInPopUp(R.id.et_confirm_new_password, "short");
        tapInPopUp(R.id.btn_save);
        assertEquals(string(R.string.weak_password), toast());
        // With a strong password whose confirmation differs, the mismatch is caught locally with a
        // toast.
        typeInPopUp(R.id.et_new_password, "longer1");
        typeInPopUp(R.id.et_confirm_new_password, "longer2");
        tapInPopUp(R.id.btn_save);
        assertEquals(string(R.string.password_not_match), toast());
        // With matching new passwords but a wrong old one, only the server can tell, so the test
        // waits for its message instead of asserting at once.
        typeInPopUp(R.id.et_old_password, "wrong1");
        typeInPopUp(R.id.et_confirm_new_password, "longer1");
        tapInPopUp(R.id.btn_save);
        await(() -> "Wrong old password".equals(toast()));

        // Once the old password is right, the change goes through and the activity finishes. The
        // later login over the API proves the server now accepts the new password.
        typeInPopUp(R.id.et_old_password, "secret1");
        tapInPopUp(R.id.btn_save);
        await(activity::isFinishing);
        assertEquals(string(R.string.password_changed_successfully), toast());
        assertRestartedLoggedOut(activity);
        assertTrue(ApiClient.getInstance().getApiService().logIn(new LogInRequest("dana@smartvillage.example", "longer1")).blockingFirst().Status);
    }

    /**
     * Checks that the app restarted at the splash screen with FLAG_ACTIVITY_CLEAR_TASK, so back
     * cannot return to signed-in screens. It also checks that the user, the token and the
     * first-time flag were all reset.
     */
    private static void assertRestartedLoggedOut(Activity activity) {
        Intent restart = nextStarted(activity);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(UserManager.getInstance().getLoggedInUser());
        assertNull(UserManager.getInstance().getToken());
        assertTrue(UserManager.getInstance().isFirstTime());
    }

    @Test
    public void logOutClearsTheSessionAndRestartsAtTheStartScreen() {
        User dana = makeUser("Dana", "dana@smartvillage.example", "secret1", true);
        ProfileActivity activity = profile(dana.getId(), true, false);
        // The logout row only opens a pop-up; the session ends after its confirm button is tapped.
        click(activity, R.id.ll_logout);
        tapInPopUp(R.id.log_out_btn);
        await(activity::isFinishing);
        assertRestartedLoggedOut(activity);
    }

    @Test
    public void anotherUsersProfileHasNoEditControlsAndCallsOnlyWhenAllowed() {
        // Omar is created first and Dana last, and the test then views Omar's profile as a user
        // other than him.
        User omar = makeUser("Omar", "omar@smartvillage.example", "secret2", false);
        makeUser("Dana", "dana@smartvillage.example", "secret1", true);
        ProfileActivity noCall = profile(omar.getId(), false, false);
        assertEquals("Omar Tester", text(noCall, R.id.user_name_tv));
        // With isOwner and canCall both false, none of the owner's edit controls and not the phone
        // row are shown.
        for (int id : new int[]{R.id.add_image_btn, R.id.ll_logout, R.id.ll_change_password, R.id.ll_update_status, R.id.change_car_details, R.id.phone_container}) {
            assertFalse(noCall.findViewById(id).isShown());
        }

        // Reopening with canCall true shows the phone row with Omar's number.
        ProfileActivity activity = profile(omar.getId(), false, true);
        assertTrue(activity.findViewById(R.id.phone_container).isShown());
        assertEquals("0100000000", text(activity, R.id.tv_phone));
        click(activity, R.id.phone_container);
        // Option 0 of the phone dialog places a call: it asks for CALL_PHONE, then starts
        // ACTION_CALL with a tel: URI of the number.
        chooseInDialog(0);
        assertEquals(Manifest.permission.CALL_PHONE, allowRequestedPermission(activity));
        Intent call = nextStarted(activity);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0100000000", call.getDataString());

        click(activity, R.id.phone_container);
        // Option 1 sends a text: it asks for SEND_SMS, then starts an intent with an sms: URI of
        // the number.
        chooseInDialog(1);
        assertEquals(Manifest.permission.SEND_SMS, allowRequestedPermission(activity));
        assertEquals("sms:0100000000", nextStarted(activity).getDataString());
    }

    @Test
    public void carDetailsChecksEachChoiceInOrderAndTheProfileShowsTheNewCar() {
        User dana = makeUser("Dana", "dana@smartvillage.example", "secret1", true);
        // A controller is kept so the profile can be paused and resumed after the car screen
        // closes, which makes it reload.
        ActivityController<ProfileActivity> profile = startController(ProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class).putExtra("isProfileOwner", true).putExtra("profileID", dana.getId()));
        click(profile.get(), R.id.change_car_details);
        ChangeCarDetailsActivity activity = follow(profile.get(), ChangeCarDetailsActivity.class);
        // Each save with a choice missing names the first one missing, in the order brand, model,
        // year, colour, plates. Filling them one at a time therefore walks through every message.
        click(activity, R.id.save_btn);
        assertEquals(string(R.string.enter_brand), toast());
        // Spinner positions are adapter indexes. Per the final assertion, brand 3, model 1, year 9
        // and colour 5 come out as Kia, Cerato, 2020 and Blue.
        select(activity, R.id.brand_spinner, 3);
        click(activity, R.id.save_btn);
        assertEquals(string(R.string.enter_model), toast());
        select(activity, R.id.model_spinner, 1);
        click(activity, R.id.save_btn);
        assertEquals(string(R.string.enter_year), toast());
        select(activity, R.id.year_spinner, 9);
        click(activity, R.id.save_btn);
        assertEquals(string(R.string.enter_color), toast());
        select(activity, R.id.color_spinner, 5);
        click(activity, R.id.save_btn);
        assertEquals(string(R.string.enter_plates), toast());
        type(activity, R.id.car_plates_et, "KIA 555");
        click(activity, R.id.save_btn);
        await(activity::isFinishing);
        assertEquals(string(R.string.car_details_updated), toast());

        // Pausing and resuming the profile reloads it, and the car text then shows the new choices
        // with the typed plate.
        profile.pause().resume();
        await(() -> text(profile.get(), R.id.tv_car_details).equals("Kia\nCerato - 2020\nBlue\nKIA 555"));
    }
}
