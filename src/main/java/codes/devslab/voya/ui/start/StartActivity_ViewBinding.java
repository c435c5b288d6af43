/*
 * Connects StartActivity's log-in and sign-up buttons to its click methods. Each view is looked up
 * by id in a source view. The binding keeps the activity and both views so that unbind can detach
 * the listeners and drop every reference.
 */
package codes.devslab.voya.ui.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import codes.devslab.voya.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  private View loginBtn;

  private View signUpBtn;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    // The one-argument form searches the window's decor view, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the text names the handler in that error.
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'onLoginBtnClicked'");
    loginBtn = view;
    // A debouncing listener ignores a second click arriving in the same frame, so a double tap
    // calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_up_btn, "method 'onSignUpBtnClicked'");
    signUpBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpBtnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target marks the binding cleared, so a second unbind throws instead of touching null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    loginBtn.setOnClickListener(null);
    loginBtn = null;
    signUpBtn.setOnClickListener(null);
    signUpBtn = null;
  }
}
