/*
 * Connects FirstSignUpFragment's annotated fields and click handlers to views in the inflated
 * layout, and undoes that on unbind. The constructor looks up each required view by id with its
 * expected type, then attaches debounced click listeners that call the fragment's
 * onCommunitySpinnerArrowClicked and onViewClicked. unbind nulls those fields and detaches both
 * listeners. The fragment obtains an instance from ButterKnife.bind in onCreateView and hands it
 * to setUnBinder.
 */
package codes.devslab.voya.ui.sign_up.first;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.refactor.library.SmoothCheckBox;

import codes.devslab.voya.R;

public class FirstSignUpFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private FirstSignUpFragment target;

  /**
   * Holds the spinner-arrow view so unbind can remove its listener.
   */
  private View view2131296344;

  /**
   * Holds the terms text view for the same reason.
   */
  private View view2131296586;

  @UiThread
  public FirstSignUpFragment_ViewBinding(final FirstSignUpFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.firstNameEt = Utils.findRequiredViewAsType(source, R.id.first_name_et, "field 'firstNameEt'", EditText.class);
    target.lastNameEt = Utils.findRequiredViewAsType(source, R.id.last_name_et, "field 'lastNameEt'", EditText.class);
    target.mailEt = Utils.findRequiredViewAsType(source, R.id.mail_et, "field 'mailEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'", EditText.class);
    target.termsAndConditionsCb = Utils.findRequiredViewAsType(source, R.id.terms_and_conditions_cb, "field 'termsAndConditionsCb'", SmoothCheckBox.class);
    target.communitySpinner = Utils.findRequiredViewAsType(source, R.id.community_spinner, "field 'communitySpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.community_spinner_arrow, "method 'onCommunitySpinnerArrowClicked'");
    view2131296344 = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCommunitySpinnerArrowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.terms_and_conditions_tv, "method 'onViewClicked'");
    view2131296586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstSignUpFragment target = this.target;
    // A second unbind fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstNameEt = null;
    target.lastNameEt = null;
    target.mailEt = null;
    target.phoneEt = null;
    target.passwordEt = null;
    target.termsAndConditionsCb = null;
    target.communitySpinner = null;

    // Detaching the listeners stops these views from keeping a reference to the fragment after
    // unbinding.
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131296586.setOnClickListener(null);
    view2131296586 = null;
  }
}
