/*
 * Checks the start, log in and forgot password screens against the backend that VoyaTest runs, by
 * filling fields directly and clicking buttons as a user would. The tests cover a confirmed user
 * reaching home, an unconfirmed one sent to confirm the mail, field and server errors, a stopped
 * server, and back navigation. Outcomes are read from toasts, field errors, started intents,
 * UserManager and the mail the backend records.
 */
package codes.devslab.voya.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import codes.devslab.voya.R;
import codes.devslab.voya.VoyaTest;
import codes.devslab.voya.data.UserManager;
import codes.devslab.voya.data.network.ApiClient;
import codes.devslab.voya.data.network.request.SignUpFirstStepRequest;
import codes.devslab.voya.ui.forget_password.ForgotPasswordActivity;
import codes.devslab.voya.ui.home.HomeActivity;
import codes.devslab.voya.ui.login.LogInActivity;
import codes.devslab.voya.ui.sign_up.SignUpActivity;
import codes.devslab.voya.ui.sign_up.success.SignUpSuccessActivity;
import codes.devslab.voya.ui.start.StartActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The start screen, log in and forgot password against the backend stand-in. */
public class LogInTest extends VoyaTest {

    /**
     * Starts a fresh LogInActivity on each call, so a test that calls it several times checks each
     * input on a clean screen and reads errors from the returned activity.
     */
    private LogInActivity logIn(String mail, String password) {
        LogInActivity activity = start(LogInActivity.class);
        ((EditText) activity.findViewById(R.id.login_mail_et)).setText(mail);
        ((EditText) activity.findViewById(R.id.login_password_et)).setText(password);
        click(activity, R.id.login_btn);
        return activity;
    }

    @Test
    public void confirmedUserLogsInFromTheStartScreenAndGoesHome() {
        makeUser("Dana", "dana@smartvillage.example", "secret1", false);
        // Removes whatever session makeUser stored, so the start screen and the login begin with
        // no logged-in user and isFirstTime reflects this login alone.
        UserManager.getInstance().clearPreferences();

        StartActivity startScreen = start(StartActivity.class);
        click(startScreen, R.id.login_btn);
        // Going to log in finishes the start screen, unlike the sign-up path tested below.
        assertTrue(startScreen.isFinishing());
        LogInActivity activity = follow(startScreen, LogInActivity.class);
        ((EditText) activity.findViewById(R.id.login_mail_et)).setText(" dana@smartvillage.example ");
        ((EditText) activity.findViewById(R.id.login_password_et)).setText("secret1");
        click(activity, R.id.login_btn);

        await(activity::isFinishing);
        follow(activity, HomeActivity.class);
        assertEquals("Dana", UserManager.getInstance().getLoggedInUser().getFirst_name());
        // The token stored after login carries the "Bearer " prefix.
        assertTrue(UserManager.getInstance().getToken().startsWith("Bearer "));
        assertFalse(UserManager.getInstance().isFirstTime());
    }

    @Test
    public void startScreenSignUpKeepsTheStartScreen() {
        StartActivity startScreen = start(StartActivity.class);
        click(startScreen, R.id.sign_up_btn);
        assertEquals(SignUpActivity.class.getName(), nextStarted(startScreen).getComponent().getClassName());
        assertFalse(startScreen.isFinishing());
    }

    @Test
    public void unconfirmedUserGoesToTheConfirmationScreenForTheMail() {
        // The account is registered through the first sign-up step only and is never confirmed.
        // Logging in must then lead to the confirmation screen, with the address passed as the
        // "mail" extra.
        SignUpFirstStepRequest request = new SignUpFirstStepRequest();
        request.setFirst_name("Omar");
        request.setLast_name("Tester");
        request.setEmail("omar@smartvillage.example");
        request.setPhone("0100000001");
        request.setPassword("secret2");
        request.setCommunity_id(1);
        ApiClient.getInstance().getApiService().registerFirst(request).blockingFirst();

        LogInActivity activity = logIn("omar@smartvillage.example", "secret2");
        await(activity::isFinishing);
        Intent next = nextStarted(activity);
        assertEquals(SignUpSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("omar@smartvillage.example", next.getStringExtra("mail"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        makeUser("Dana", "dana@smartvillage.example", "secret1", false);
        LogInActivity activity = logIn("dana@smartvillage.example", "wrong1");
        // The toast text comes from the server's reply and not from a string resource, so it is
        // compared as a literal.
        await(() -> toast() != null);
        assertEquals("Wrong mail or password", toast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void eachMissingOrMalformedFieldShowsItsErrorAndSendsNothing() {
        // Three bad inputs in turn: an empty mail, a mail without a valid form, and a password of
        // only spaces. Each must set its own field's error.
        LogInActivity activity = logIn("", "secret1");
        assertEquals(string(R.string.enter_your_mail), ((EditText) activity.findViewById(R.id.login_mail_et)).getError().toString());
        activity = logIn("not-a-mail", "secret1");
        assertEquals(string(R.string.enter_valid_mail), ((EditText) activity.findViewById(R.id.login_mail_et)).getError().toString());
        activity = logIn("dana@smartvillage.example", "  ");
        assertEquals(string(R.string.enter_your_password), ((EditText) activity.findViewById(R.id.login_password_et)).getError().toString());
        assertNull("no call was started", ShadowDialog.getLatestDialog());
    }

    @Test
    public void serverDownShowsTheFailureAndTheScreenStaysUsable() {
        // With the backend stopped, the call fails at the network level, which the screen reports
        // with the api_fail string.
        backend.stop();
        LogInActivity activity = logIn("dana@smartvillage.example", "secret1");
        await(() -> toast() != null);
        assertEquals(string(R.string.api_fail), toast());
        assertFalse(activity.isFinishing());
        // The latest dialog, raised for the failed attempt, must have been closed again, and the
        // forgot password link must still start its screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(activity, R.id.forgot_password);
        assertEquals(ForgotPasswordActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void backGoesToTheStartScreen() {
        LogInActivity activity = start(LogInActivity.class);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(StartActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    /**
     * Mirrors logIn: a fresh ForgotPasswordActivity for each mail, with the click already made.
     */
    private ForgotPasswordActivity forgotPassword(String mail) {
        ForgotPasswordActivity activity = start(ForgotPasswordActivity.class);
        ((EditText) activity.findViewById(R.id.mail_et)).setText(mail);
        click(activity, R.id.forgot_password_btn);
        return activity;
    }

    @Test
    public void forgotPasswordForAKnownMailHidesTheFormAndRecordsTheMail() {
        makeUser("Dana", "dana@smartvillage.example", "secret1", false);
        ForgotPasswordActivity activity = forgotPassword("dana@smartvillage.example");
        // On success the form container hides and the hint text switches to the success string.
        await(() -> !activity.findViewById(R.id.data_container).isShown());
        assertEquals(string(R.string.forgot_password_success),
                ((android.widget.TextView) activity.findViewById(R.id.hint_tv)).getText().toString());
        // The backend keeps the last mail sent to each address. A reset mail must have gone to the
        // known address.
        assertTrue(backend.lastMailTo("dana@smartvillage.example").startsWith("Set a new Voya password"));
    }

    @Test
    public void forgotPasswordRefusesAnUnknownMailAndChecksTheField() {
        // An unknown address gets the server's message, and the form stays visible for another
        // try.
        ForgotPasswordActivity activity = forgotPassword("nobody@smartvillage.example");
        await(() -> toast() != null);
        assertEquals("No account has this mail", toast());
        assertTrue(activity.findViewById(R.id.data_container).isShown());

        activity = forgotPassword("");
        assertEquals(string(R.string.enter_your_mail), ((EditText) activity.findViewById(R.id.mail_et)).getError().toString());
        activity = forgotPassword("nobody@");
        assertEquals(string(R.string.enter_valid_mail), ((EditText) activity.findViewById(R.id.mail_et)).getError().toString());

        // Back from forgot password opens LogInActivity, just as back from log in opens
        // StartActivity.
        activity.onBackPressed();
        assertEquals(LogInActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }
}
