/*
 * Walks through the three-step sign-up screen, the code confirmation screen and the terms page,
 * checking each validation message and what reaches the backend. Helpers open sign-up from the
 * start screen, fill the first step, advance while waiting for the step label, and set dates
 * through the picker's listener. The full-path test reads the confirmation code from the mail the
 * backend recorded, types it in and reaches the home screen with a stored user and token. The
 * other tests each check one rule or screen.
 */
package codes.devslab.voya.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.Spinner;

import cn.refactor.library.SmoothCheckBox;

import codes.devslab.voya.R;
import codes.devslab.voya.VoyaTest;
import codes.devslab.voya.data.UserManager;
import codes.devslab.voya.ui.home.HomeActivity;
import codes.devslab.voya.ui.sign_up.SignUpActivity;
import codes.devslab.voya.ui.sign_up.success.SignUpSuccessActivity;
import codes.devslab.voya.ui.start.StartActivity;
import codes.devslab.voya.ui.web_view.WebViewActivity;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Sign-up in three steps, the account confirmation and the terms page. */
public class SignUpTest extends VoyaTest {

    /**
     * The first-step tests show this address belongs to the community at spinner position 1, while
     * an address on another domain is refused.
     */
    private static final String MAIL = "lina@smartvillage.example";

    /**
     * Sign-up is reached through the start screen's button, so the real way in is used.
     */
    private SignUpActivity openSignUp() {
        StartActivity startScreen = start(StartActivity.class);
        click(startScreen, R.id.sign_up_btn);
        return follow(startScreen, SignUpActivity.class);
    }

    /**
     * Fills every first-step field and sets the terms box. Calling it again overwrites them, which
     * lets a test change only the mail or the terms choice. The community is picked before the
     * mail is typed, because changing the community empties the mail field.
     */
    private static void fillFirstStep(SignUpActivity activity, String mail, boolean acceptTerms) {
        select(activity, R.id.community_spinner, 1);
        type(activity, R.id.first_name_et, "Lina");
        type(activity, R.id.last_name_et, "Tester");
        type(activity, R.id.mail_et, mail);
        type(activity, R.id.phone_et, "0100000002");
        type(activity, R.id.password_et, "secret3");
        ((SmoothCheckBox) activity.findViewById(R.id.terms_and_conditions_cb)).setChecked(acceptTerms);
    }

    /**
     * When next checks the server, the step may change only later, so the helper waits for the
     * step label instead of asserting straight away.
     */
    private static void next(SignUpActivity activity, String expectedStep) {
        click(activity, R.id.next_btn);
        await(() -> text(activity, R.id.step_tv).equals(expectedStep));
    }

    /**
     * Opens the picker and calls its date-set listener directly, as a user's pick would. The month
     * is zero-based, so year 1990, month 0, day 5 shows as 05 January 1990.
     */
    private static void pickBirthDate(Activity activity, int year, int month, int day) {
        click(activity, R.id.birthdate_tv);
        DatePickerDialog dialog = (DatePickerDialog) activity.getFragmentManager().findFragmentByTag("birth_date_layout");
        dialog.getOnDateSetListener().onDateSet(dialog, year, month, day);
    }

    /**
     * Writes a short file into the cache so the gallery result points at a file that exists.
     */
    private static File pictureFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3});
        }
        return file;
    }

    @Test
    public void wholeSignUpThenConfirmationLeadsHome() throws Exception {
        SignUpActivity activity = openSignUp();
        assertEquals("Step 1 of 3", text(activity, R.id.step_tv));
        fillFirstStep(activity, MAIL, true);
        next(activity, "Step 2 of 3");

        // Option 0 of the picture dialog opens the gallery with ACTION_GET_CONTENT, and the result
        // hands back the written file's URI.
        click(activity, R.id.add_image_btn);
        chooseInDialog(0);
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pictureFile())));
        type(activity, R.id.address_et, "12 Nile Street");
        pickBirthDate(activity, 1990, 0, 5);
        assertEquals("05 January 1990", text(activity, R.id.birthdate_tv));
        select(activity, R.id.gender_spinner, 2);
        next(activity, "Step 3 of 3");

        // Choosing brand 2 reloads the model spinner with a placeholder at index 0 followed by
        // that brand's models, so index 1 is Elantra.
        select(activity, R.id.brand_spinner, 2);
        Spinner models = activity.findViewById(R.id.model_spinner);
        assertEquals("the placeholder and Hyundai's two models", 3, models.getAdapter().getCount());
        assertEquals("Elantra", models.getAdapter().getItem(1).toString());
        select(activity, R.id.model_spinner, 1);
        select(activity, R.id.color_spinner, 2);
        select(activity, R.id.year_spinner, 3);
        type(activity, R.id.car_plates_et, "XYZ 987");
        // The last next submits the form; sign-up finishes and starts the confirmation screen,
        // carrying the mail as an extra.
        click(activity, R.id.next_btn);
        await(activity::isFinishing);

        Intent confirmation = nextStarted(activity);
        assertEquals(MAIL, confirmation.getStringExtra("mail"));
        // The confirmation screen is started from that same intent. The code is the last mail sent
        // to the address with every non-digit removed.
        SignUpSuccessActivity confirm = start(SignUpSuccessActivity.class, confirmation);
        type(confirm, R.id.code_et, backend.lastMailTo(MAIL).replaceAll("\\D", ""));
        click(confirm, R.id.confirm_btn);
        await(confirm::isFinishing);
        follow(confirm, HomeActivity.class);

        assertEquals("Lina", UserManager.getInstance().getLoggedInUser().getFirst_name());
        // The chosen model is stored in car_type_id, and the picture path comes back from the
        // upload.
        assertEquals("Elantra", UserManager.getInstance().getLoggedInUser().getCar_type_id());
        assertTrue(UserManager.getInstance().getLoggedInUser().getImage().contains("/images/"));
        assertNotNull(UserManager.getInstance().getToken());
    }

    @Test
    public void aMailAlreadyRegisteredShowsTheServersMessage() {
        // The mail is registered first, then the preferences are cleared so sign-up runs with no
        // session.
        makeUser("Dana", MAIL, "secret1", false);
        UserManager.getInstance().clearPreferences();
        SignUpActivity activity = openSignUp();
        fillFirstStep(activity, MAIL, true);
        // The duplicate check happens on the server: the test waits for its toast, and the form
        // stays at step 1.
        click(activity, R.id.next_btn);
        await(() -> toast() != null);
        assertEquals("This mail is already registered", toast());
        assertEquals("Step 1 of 3", text(activity, R.id.step_tv));
    }

    @Test
    public void firstStepRulesShowTheirMessageAndSendNothing() {
        SignUpActivity activity = openSignUp();
        // Typing a mail and then picking another community shows that the mail field is emptied on
        // a community change.
        select(activity, R.id.community_spinner, 1);
        type(activity, R.id.mail_et, MAIL);
        select(activity, R.id.community_spinner, 2);
        assertEquals("changing the community empties the mail", "", text(activity, R.id.mail_et));

        // Each case breaks one rule and leaves the others valid, so the toast names just that
        // rule.
        fillFirstStep(activity, MAIL, false);
        click(activity, R.id.next_btn);
        assertEquals(string(R.string.accept_terms), toast());
        fillFirstStep(activity, "lina@cityuni.example", true);
        click(activity, R.id.next_btn);
        assertEquals(string(R.string.mail_not_in_community), toast());
        fillFirstStep(activity, "lina@", true);
        click(activity, R.id.next_btn);
        assertEquals(string(R.string.enter_valid_mail), toast());
        fillFirstStep(activity, MAIL, true);
        // With the community set back to the placeholder at position 0, the community message is
        // shown.
        select(activity, R.id.community_spinner, 0);
        click(activity, R.id.next_btn);
        assertEquals(string(R.string.select_community), toast());
        assertEquals("Step 1 of 3", text(activity, R.id.step_tv));
        // No mail to the address was recorded, so none of these attempts reached sign-up on the
        // server.
        assertEquals(null, backend.lastMailTo(MAIL));
    }

    @Test
    public void laterStepsNeedGenderAndCarChoices() {
        SignUpActivity activity = openSignUp();
        fillFirstStep(activity, MAIL, true);
        next(activity, "Step 2 of 3");
        type(activity, R.id.address_et, "12 Nile Street");
        pickBirthDate(activity, 1990, 0, 5);
        // The address and birth date are set but gender is left at its placeholder, so step 2
        // stops on the gender message.
        click(activity, R.id.next_btn);
        assertEquals(string(R.string.select_gender), toast());
        select(activity, R.id.gender_spinner, 1);
        next(activity, "Step 3 of 3");

        // A brand alone is not enough; a model is required before the form can finish.
        select(activity, R.id.brand_spinner, 1);
        click(activity, R.id.next_btn);
        assertEquals(string(R.string.enter_model), toast());
        select(activity, R.id.model_spinner, 1);
        select(activity, R.id.brand_spinner, 2);
        click(activity, R.id.next_btn);
        assertEquals("a new brand drops the model chosen for the old one", string(R.string.enter_model), toast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void birthDateCannotBeInTheFuture() {
        SignUpActivity activity = openSignUp();
        fillFirstStep(activity, MAIL, true);
        next(activity, "Step 2 of 3");
        // The test asks the picker whether tomorrow can be chosen; being out of range means no
        // future birth date can be set.
        click(activity, R.id.birthdate_tv);
        DatePickerDialog dialog = (DatePickerDialog) activity.getFragmentManager().findFragmentByTag("birth_date_layout");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        assertTrue(dialog.isOutOfRange(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH)));
    }

    @Test
    public void termsLinkOpensTheTermsPage() {
        SignUpActivity activity = openSignUp();
        // The terms link opens the web page screen with the terms title and loads the terms URL
        // into its WebView.
        click(activity, R.id.terms_and_conditions_tv);
        WebViewActivity page = follow(activity, WebViewActivity.class);
        assertEquals(string(R.string.terms_and_conditions), ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("http://www.carpool.example/terms", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /**
     * Registers the mail and clears the session, then opens the confirmation screen with only the
     * mail extra, as sign-up does.
     */
    private SignUpSuccessActivity confirmationScreen() {
        makeUser("Lina", MAIL, "secret3", false);
        UserManager.getInstance().clearPreferences();
        return start(SignUpSuccessActivity.class, new Intent(RuntimeEnvironment.getApplication(), SignUpSuccessActivity.class).putExtra("mail", MAIL));
    }

    @Test
    public void confirmationRefusesAnEmptyOrWrongCode() {
        SignUpSuccessActivity activity = confirmationScreen();
        // An empty code is refused with an error on the field, without a server call.
        click(activity, R.id.confirm_btn);
        assertEquals(string(R.string.enter_confirmation_code), error(activity, R.id.code_et));
        // A wrong code goes to the server, whose message is shown as a toast while the screen
        // stays open.
        type(activity, R.id.code_et, "99999");
        click(activity, R.id.confirm_btn);
        await(() -> toast() != null);
        assertEquals("Wrong confirmation code", toast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertFalse("back leaves the screen in place, in the background", activity.isFinishing());
    }

    @Test
    public void sendAgainWaitsForTheCountdownThenAsksForANewCode() {
        SignUpSuccessActivity activity = confirmationScreen();
        // Send again stays disabled during a countdown that is still running after 30 seconds and
        // reads 00 : 00 after 60, when the link becomes clickable.
        assertFalse(activity.findViewById(R.id.send_again).isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(activity.findViewById(R.id.send_again).isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("00 : 00", text(activity, R.id.timer));
        assertTrue(activity.findViewById(R.id.send_again).isClickable());

        // A click disables the link at once, before the server answers.
        click(activity, R.id.send_again);
        assertFalse(activity.findViewById(R.id.send_again).isClickable());
        // The countdown starts again only once the server has sent the new code.
        await(() -> !text(activity, R.id.timer).equals("00 : 00"));

        // A resend that fails leaves "send again" usable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // Once the new countdown has run out, the link is clickable again; stopping the backend
        // makes the next resend fail.
        backend.stop();
        click(activity, R.id.send_again);
        await(() -> string(R.string.api_fail).equals(toast()));
        assertTrue(activity.findViewById(R.id.send_again).isClickable());
    }
}
