/*
 * Checks a confirmation code for the address passed in, and lets the user ask for a new code after
 * a countdown. open passes the address as the "mail" extra, onCreate reads it, and both presenter
 * calls send it along. The "send again" view is disabled on entry and while a request runs, and
 * becomes usable when the 59-second countdown ends or when a resend fails after it ended. A
 * successful confirmation marks the first launch, opens the home screen and finishes this screen.
 */
package codes.devslab.voya.ui.sign_up.success;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import codes.devslab.voya.R;
import codes.devslab.voya.data.UserManager;
import codes.devslab.voya.ui.base.BaseActivity;
import codes.devslab.voya.ui.home.HomeActivity;
import codes.devslab.voya.utils.KeyboardUtils;

import java.util.concurrent.TimeUnit;

public class SignUpSuccessActivity extends BaseActivity<SignUpSuccessContract.Presenter> implements SignUpSuccessContract.View {

    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.send_again)
    TextView sendAgain;
    @BindView(R.id.timer)
    TextView timer;
    /**
     * The running countdown, or null once it has finished; onError reads this to tell whether
     * resending may be offered.
     */
    private CountDownTimer cTimer = null;
    /**
     * The address the code belongs to; null if the activity was started without the extra.
     */
    private String mail = "";

    public static void open(Context context, String mail) {
        Intent intent =new Intent(context, SignUpSuccessActivity.class);
        intent.putExtra("mail", mail);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_success);
        // Views must be bound before setUpViews, which changes sendAgain and starts writing the
        // timer text.
        setUnBinder(ButterKnife.bind(this));
        // The presenter sets itself as this activity's presenter, so it exists before any click
        // handler uses presenter.
        new SignUpSuccessPresenter(this);
        mail = getIntent().getStringExtra("mail");
        setUpViews();
    }

    @Override
    protected void setUpViews() {
        disableSendCode();
        startTimer();
    }

    @Override
    public void onRequestNewCodeSuccess() {
        // Each accepted resend is followed by a fresh countdown, and sendAgain stays disabled from
        // the click until that countdown ends.
        startTimer();
    }

    @Override
    public void onError(String message) {
        super.onError(message);
        // Resending is only offered once the countdown is over (cTimer is null), so after a
        // refused or failed resend "send again" is usable again.
        if (cTimer == null) enableSendCode();
    }

    @OnClick(R.id.send_again)
    public void onSendAgainClicked() {
        // Disabled before the request, so it cannot be sent twice while the reply is pending.
        disableSendCode();
        presenter.requestNewCode(mail);
    }

    // Counts down before "send again" becomes available
    private void startTimer() {
        int timeOut = 59;
        long timeOutMillis = TimeUnit.SECONDS.toMillis(timeOut);
        // Ticks every 10 ms, and each tick shows the whole seconds left, so 42730 ms shows "00 :
        // 42".
        cTimer = new CountDownTimer(timeOutMillis, 10) {
            public void onTick(long millisUntilFinished) {
                timer.setText("00 : " + millisUntilFinished / 1000);
            }

            public void onFinish() {
                timer.setText("00 : 00");
                // Cleared before enabling, so a later onError sees the countdown as over.
                cTimer = null;
                enableSendCode();
            }
        }.start();
    }

    private void disableSendCode() {
        sendAgain.setTextColor(getResources().getColor(R.color.gray));
        sendAgain.setClickable(false);
        sendAgain.setFocusable(false);
        sendAgain.setAlpha(0.5f);
    }

    private void enableSendCode() {
        sendAgain.setTextColor(getResources().getColor(R.color.darkGray));
        sendAgain.setClickable(true);
        sendAgain.setFocusable(true);
        sendAgain.setAlpha(1f);
    }

    @OnClick(R.id.confirm_btn)
    public void onConfirmBtnClicked() {
        // Blank or spaces-only input shows an error on the field and sends nothing.
        if (codeEt.getText().toString().trim().isEmpty()) {
            codeEt.setError(getResources().getString(R.string.enter_confirmation_code));
            return;
        }
        presenter.confirmAccount(mail, codeEt.getText().toString().trim());
    }

    @Override
    public void onConfirmAccountSuccess() {
        // The first-time flag is set before home opens, and finish removes this screen from the
        // back stack.
        UserManager.getInstance().setFirstTime();
        HomeActivity.open(getActivity());
        finish();
    }

    private void cancelTimer() {
        if (cTimer != null)
            cTimer.cancel();
    }

    @Override
    protected void onDestroy() {
        KeyboardUtils.hideSoftInput(this);
        // Cancelling stops ticks from writing to views after the activity is gone.
        cancelTimer();
        super.onDestroy();
    }

    // Back sends the app to the background instead of leaving the confirmation screen
    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }
}
