/*
 * Shows the e-mail and password form and forwards a login attempt to its presenter. The presenter
 * reports back through the View callbacks, which either set an error on one field or complete the
 * login. LogInPresenter's constructor passes itself to this view's setPresenter, so creating it in
 * onCreate is what connects the two. After a successful login the screen goes home or to the
 * sign-up success screen depending on the user's confirmed flag. It finishes itself on every
 * navigation except opening sign-up.
 */
package codes.devslab.voya.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import codes.devslab.voya.R;
import codes.devslab.voya.data.UserManager;
import codes.devslab.voya.ui.base.BaseActivity;
import codes.devslab.voya.ui.forget_password.ForgotPasswordActivity;
import codes.devslab.voya.ui.home.HomeActivity;
import codes.devslab.voya.ui.sign_up.SignUpActivity;
import codes.devslab.voya.ui.sign_up.success.SignUpSuccessActivity;
import codes.devslab.voya.ui.start.StartActivity;
import codes.devslab.voya.utils.KeyboardUtils;

public class LogInActivity extends BaseActivity<LogInContract.Presenter> implements LogInContract.View {

    @BindView(R.id.login_mail_et)
    EditText loginMailEt;
    @BindView(R.id.login_password_et)
    EditText loginPasswordEt;

    public static void open(Context context) {
        Intent intent = new Intent(context, LogInActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        setUnBinder(ButterKnife.bind(this));

        new LogInPresenter(this);

        setUpViews();
    }

    @Override
    protected void setUpViews() {

    }

    @Override
    public void onMailEmpty() {
        loginMailEt.setError(getResources().getString(R.string.enter_your_mail));
    }

    @Override
    public void onMailNotValid() {
        loginMailEt.setError(getResources().getString(R.string.enter_valid_mail));
    }

    @Override
    public void onPasswordEmpty() {
        loginPasswordEt.setError(getResources().getString(R.string.enter_your_password));
    }

    @Override
    public void onLogInSuccess() {
        // Reads the user that LogInPresenter stored just before calling this method. A confirmed
        // user is marked with setFirstTime and sent home. An unconfirmed user goes to the sign-up
        // success screen with the trimmed e-mail typed here.
        if (UserManager.getInstance().getLoggedInUser().is_confirmed()) {
            UserManager.getInstance().setFirstTime();
            HomeActivity.open(getActivity());
            finish();
        } else {
            SignUpSuccessActivity.open(getActivity(), loginMailEt.getText().toString().trim());
            finish();
        }
    }

    @OnClick(R.id.forgot_password)
    public void onForgotPasswordClicked() {
        ForgotPasswordActivity.open(getActivity());
        finish();
    }

    @OnClick(R.id.login_btn)
    public void onLoginBtnClicked() {
        KeyboardUtils.hideSoftInput(getActivity());
        // Both values are trimmed before validation, so input made only of spaces counts as empty.
        // For example, a mail of "   " becomes "" and the presenter answers with onMailEmpty.
        presenter.logIn(loginMailEt.getText().toString().trim(), loginPasswordEt.getText().toString().trim());
    }

    @OnClick(R.id.sign_up_tv)
    public void onSignUpTvClicked() {
        // Unlike the other navigation handlers, this one does not call finish, so this screen
        // stays on the back stack beneath sign-up.
        SignUpActivity.open(getActivity());
    }

    @Override
    protected void onDestroy() {
        KeyboardUtils.hideSoftInput(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Instead of the default behaviour that super.onBackPressed would give, back explicitly
        // opens the start screen and finishes this one.
        StartActivity.open(getActivity());
        finish();
    }
}
