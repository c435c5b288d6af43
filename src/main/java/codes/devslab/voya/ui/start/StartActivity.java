/*
 * Start screen offering log-in and sign-up choices. onCreate inflates the layout, binds the two
 * button handlers, keeps the unbinder, and creates a presenter that registers itself on the view.
 * Log-in replaces this screen, while sign-up opens on top of it, so backing out of sign-up lands
 * here again.
 */
package codes.devslab.voya.ui.start;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;

import codes.devslab.voya.R;
import codes.devslab.voya.ui.base.BaseActivity;
import codes.devslab.voya.ui.login.LogInActivity;
import codes.devslab.voya.ui.sign_up.SignUpActivity;

public class StartActivity extends BaseActivity<StartContract.Presenter> implements StartContract.View {

    public static void open(Context context) {
        context.startActivity(new Intent(context, StartActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // Binding must follow setContentView, because the buttons are looked up in the inflated
        // layout.
        setUnBinder(ButterKnife.bind(this));
        new StartPresenter(this);
        setUpViews();
    }

    @Override
    protected void setUpViews() {

    }

    @OnClick(R.id.login_btn)
    public void onLoginBtnClicked() {
        LogInActivity.open(getActivity());
        // Finishing here means Back from the log-in screen leaves the app instead of returning to
        // this screen.
        finish();
    }

    @OnClick(R.id.sign_up_btn)
    public void onSignUpBtnClicked() {
        // No finish, so this screen stays beneath sign-up.
        SignUpActivity.open(getActivity());
    }
}
