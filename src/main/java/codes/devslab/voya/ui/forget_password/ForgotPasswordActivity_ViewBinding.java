/*
 * Connects ForgotPasswordActivity's three view fields and its button click to views found by id,
 * and undoes that wiring on unbind. The one-argument constructor searches the window's decor view,
 * while the two-argument one accepts any root. unbind clears target first, so it can succeed only
 * once.
 */
package codes.devslab.voya.ui.forget_password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import codes.devslab.voya.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  /**
   * Held only so unbind can detach the listener, because the button has no field on the activity.
   */
  private View forgotPasswordBtnView;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.mailEt = Utils.findRequiredViewAsType(source, R.id.mail_et, "field 'mailEt'", EditText.class);
    target.dataContainer = Utils.findRequiredView(source, R.id.data_container, "field 'dataContainer'");
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.hint_tv, "field 'hintTv'", TextView.class);
    // findRequiredView throws if the id is missing, and the string names the member in that
    // message.
    view = Utils.findRequiredView(source, R.id.forgot_password_btn, "method 'onViewClicked'");
    forgotPasswordBtnView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // Nulling target before clearing fields makes a second unbind throw instead of writing to a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mailEt = null;
    target.dataContainer = null;
    target.hintTv = null;

    forgotPasswordBtnView.setOnClickListener(null);
    forgotPasswordBtnView = null;
  }
}
