/*
 * Connects SecondSignUpFragment's annotated fields and click handlers to the views of its inflated
 * layout, and undoes that on unbind. The constructor finds each view by id in the given root,
 * fails if one is missing or has the wrong type, and attaches click listeners that call the
 * fragment's handler methods. Clicked views are kept in fields so unbind can detach their
 * listeners after clearing the fragment's view fields.
 */
package codes.devslab.voya.ui.sign_up.second;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import codes.devslab.voya.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SecondSignUpFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to refuse a second call.
   */
  private SecondSignUpFragment target;

  private View birthdateTvView;

  private View addImageBtnView;

  private View genderSpinnerArrowView;

  @UiThread
  public SecondSignUpFragment_ViewBinding(final SecondSignUpFragment target, View source) {
    this.target = target;

    View view;
    target.userProfileIv = Utils.findRequiredViewAsType(source, R.id.user_profile_iv, "field 'userProfileIv'", CircleImageView.class);
    target.addressEt = Utils.findRequiredViewAsType(source, R.id.address_et, "field 'addressEt'", EditText.class);
    // birthdate_tv is both a field and a click target, so it is found once as a plain View and
    // then cast, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.birthdate_tv, "field 'birthdateTv' and method 'onBirthdateTvClicked'");
    target.birthdateTv = Utils.castView(view, R.id.birthdate_tv, "field 'birthdateTv'", TextView.class);
    birthdateTvView = view;
    // The debouncing listener ignores a rapid repeat tap, so a quick double tap does not open two
    // date dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthdateTvClicked();
      }
    });
    target.genderSpinner = Utils.findRequiredViewAsType(source, R.id.gender_spinner, "field 'genderSpinner'", Spinner.class);
    // add_image_btn has a handler but no field, so its view is kept only for unbind.
    view = Utils.findRequiredView(source, R.id.add_image_btn, "method 'onAddImageBtnClicked'");
    addImageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddImageBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.gender_spinner_arrow, "method 'onGenderSpinnerArrowClicked'");
    genderSpinnerArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenderSpinnerArrowClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondSignUpFragment target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userProfileIv = null;
    target.addressEt = null;
    target.birthdateTv = null;
    target.genderSpinner = null;

    // Removing the listeners ends their references back to the fragment.
    birthdateTvView.setOnClickListener(null);
    birthdateTvView = null;
    addImageBtnView.setOnClickListener(null);
    addImageBtnView = null;
    genderSpinnerArrowView.setOnClickListener(null);
    genderSpinnerArrowView = null;
  }
}
