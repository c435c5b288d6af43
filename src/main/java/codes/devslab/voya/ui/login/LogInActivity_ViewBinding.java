/*
 * Connects a LogInActivity to its layout. The constructor looks up two text fields and three
 * clickable views by id, stores the fields on the activity and wires each clickable view to one
 * handler method; unbind reverses all of it. The one-argument constructor searches the activity
 * window's decor view. Each listener is a DebouncingOnClickListener, which ignores a repeated
 * click arriving right after the previous one, so a quick double tap on the login button reaches
 * onLoginBtnClicked once.
 */
package codes.devslab.voya.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import codes.devslab.voya.R;

public class LogInActivity_ViewBinding implements Unbinder {
    /**
     * Set to null once unbind has run; this also serves as the check that makes a second unbind
     * fail.
     */
    private LogInActivity target;

    /**
     * This field and the two below keep the clickable views only so that unbind can remove their
     * listeners.
     */
    private View view2131296396;

    private View view2131296442;

    private View view2131296558;

    @UiThread
    public LogInActivity_ViewBinding(LogInActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LogInActivity_ViewBinding(final LogInActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the id is absent from the layout or the view is not an EditText;
        // the quoted text names the field in that error.
        target.loginMailEt = Utils.findRequiredViewAsType(source, R.id.login_mail_et, "field 'loginMailEt'", EditText.class);
        target.loginPasswordEt = Utils.findRequiredViewAsType(source, R.id.login_password_et, "field 'loginPasswordEt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.forgot_password, "method 'onForgotPasswordClicked'");
        view2131296396 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onForgotPasswordClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_btn, "method 'onLoginBtnClicked'");
        view2131296442 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.sign_up_tv, "method 'onSignUpTvClicked'");
        view2131296558 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSignUpTvClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LogInActivity target = this.target;
        // A second call throws IllegalStateException instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginMailEt = null;
        target.loginPasswordEt = null;

        // Removing the listeners drops the anonymous classes, which hold the activity, so these
        // views no longer keep it reachable.
        view2131296396.setOnClickListener(null);
        view2131296396 = null;
        view2131296442.setOnClickListener(null);
        view2131296442 = null;
        view2131296558.setOnClickListener(null);
        view2131296558 = null;
    }
}
