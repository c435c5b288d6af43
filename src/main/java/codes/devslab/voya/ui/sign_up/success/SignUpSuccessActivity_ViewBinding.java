/*
 * Attaches SignUpSuccessActivity's code field, resend view, timer text and confirm button, with
 * their click handlers, and releases them again in unbind.
 */
package codes.devslab.voya.ui.sign_up.success;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import codes.devslab.voya.R;

public class SignUpSuccessActivity_ViewBinding implements Unbinder {
  private SignUpSuccessActivity target;

  private View sendAgainView;

  private View confirmBtnView;

  @UiThread
  public SignUpSuccessActivity_ViewBinding(SignUpSuccessActivity target) {
    // Activities bind against their window's decor view, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpSuccessActivity_ViewBinding(final SignUpSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.code_et, "field 'codeEt'", EditText.class);
    // send_again is both a field and a click target, so one lookup serves the cast field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.send_again, "field 'sendAgain' and method 'onSendAgainClicked'");
    target.sendAgain = Utils.castView(view, R.id.send_again, "field 'sendAgain'", TextView.class);
    sendAgainView = view;
    // The debouncing listener turns a rapid double tap on "send again" into one onSendAgainClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendAgainClicked();
      }
    });
    target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", TextView.class);
    // confirm_btn has only a handler, and its view is kept solely to detach the listener in
    // unbind.
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onConfirmBtnClicked'");
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmBtnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpSuccessActivity target = this.target;
    // Throws on a repeated unbind, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.codeEt = null;
    target.sendAgain = null;
    target.timer = null;

    // Removing the listeners ends their references back to the activity.
    sendAgainView.setOnClickListener(null);
    sendAgainView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
