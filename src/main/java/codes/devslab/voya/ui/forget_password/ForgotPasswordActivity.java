/*
 * Screen that takes an email address for a password reset and shows the result its presenter
 * reports back. In onCreate, creating ForgotPasswordPresenter calls setPresenter on this view,
 * which is how the presenter field gets set before any click can reach it. A button click hides
 * the keyboard and passes the trimmed address to the presenter. The presenter answers through
 * onMailEmpty, onMailNotValid or onForgotPasswordSuccess.
 */
package codes.devslab.voya.ui.forget_password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import codes.devslab.voya.R;
import codes.devslab.voya.ui.base.BaseActivity;
import codes.devslab.voya.ui.login.LogInActivity;
import codes.devslab.voya.utils.KeyboardUtils;

public class ForgotPasswordActivity extends BaseActivity<ForgotPasswordContract.Presenter> implements ForgotPasswordContract.View {

    @BindView(R.id.mail_et)
    EditText mailEt;
    @BindView(R.id.data_container)
    View dataContainer;
    @BindView(R.id.hint_tv)
    TextView hintTv;

    public static void open(Context context) {
        context.startActivity(new Intent(context, ForgotPasswordActivity.class));
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        setUnBinder(ButterKnife.bind(this));
        // The instance is not stored here because its constructor registers itself as this view's
        // presenter.
        new ForgotPasswordPresenter(this);
        setUpViews();
    }


    @Override
    protected void setUpViews() {

    }

    @Override
    public void onMailEmpty() {
        mailEt.setError(getResources().getString(R.string.enter_your_mail));
    }

    @Override
    public void onMailNotValid() {
        mailEt.setError(getResources().getString(R.string.enter_valid_mail));
    }

    @Override
    protected void onDestroy() {
        KeyboardUtils.hideSoftInput(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back always opens the login screen and finishes this one, whatever screen opened it.
        startActivity(new Intent(getApplicationContext(), LogInActivity.class));
        finish();
    }

    @Override
    public void onForgotPasswordSuccess() {
        // On success the input area is hidden and the hint text is replaced by the success
        // message.
        dataContainer.setVisibility(View.GONE);
        hintTv.setText(getResources().getString(R.string.forgot_password_success));

    }

    @OnClick(R.id.forgot_password_btn)
    public void onViewClicked() {
        KeyboardUtils.hideSoftInput(this);
        // Trimming turns an address of only spaces, such as "   ", into "", so the presenter
        // reports it through onMailEmpty.
        presenter.forgotPassword(mailEt.getText().toString().trim());
    }
}
