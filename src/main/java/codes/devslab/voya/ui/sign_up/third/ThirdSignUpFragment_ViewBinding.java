/*
 * Connects a ThirdSignUpFragment's annotated fields and arrow click handlers to views found in the
 * inflated layout, and undoes this in unbind. The constructor fills the five widget fields first.
 * It then finds each of the four arrow views, keeps it in a field, and attaches a listener that
 * calls the matching fragment method. unbind clears the fragment's fields and removes those
 * listeners, and may run only once per binding.
 */
package codes.devslab.voya.ui.sign_up.third;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import codes.devslab.voya.R;

public class ThirdSignUpFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call notices this and fails.
   */
  private ThirdSignUpFragment target;

  /**
   * The arrow views are kept only so unbind can remove their click listeners.
   */
  private View view2131296320;

  private View view2131296485;

  private View view2131296342;

  private View view2131296649;

  @UiThread
  public ThirdSignUpFragment_ViewBinding(final ThirdSignUpFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the layout lacks the id or the view has a different
    // type. The layout and the annotated fields must therefore stay in step.
    target.brandSpinner = Utils.findRequiredViewAsType(source, R.id.brand_spinner, "field 'brandSpinner'", Spinner.class);
    target.modelSpinner = Utils.findRequiredViewAsType(source, R.id.model_spinner, "field 'modelSpinner'", Spinner.class);
    target.colorSpinner = Utils.findRequiredViewAsType(source, R.id.color_spinner, "field 'colorSpinner'", Spinner.class);
    target.yearSpinner = Utils.findRequiredViewAsType(source, R.id.year_spinner, "field 'yearSpinner'", Spinner.class);
    target.carPlatesEt = Utils.findRequiredViewAsType(source, R.id.car_plates_et, "field 'carPlatesEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.brand_spinner_arrow, "method 'onBrandSpinnerArrowClicked'");
    view2131296320 = view;
    // The debouncing listener ignores quick repeat clicks, so a double tap opens the dropdown only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBrandSpinnerArrowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.model_spinner_arrow, "method 'onModelSpinnerArrowClicked'");
    view2131296485 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onModelSpinnerArrowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.color_spinner_arrow, "method 'onColorSpinnerArrowClicked'");
    view2131296342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onColorSpinnerArrowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.year_spinner_arrow, "method 'onYearSpinnerArrowClicked'");
    view2131296649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYearSpinnerArrowClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdSignUpFragment target = this.target;
    // A second call stops here, before it touches any fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment must not use its spinners or plate field, for example in
    // getThirdScreenData.
    target.brandSpinner = null;
    target.modelSpinner = null;
    target.colorSpinner = null;
    target.yearSpinner = null;
    target.carPlatesEt = null;

    view2131296320.setOnClickListener(null);
    view2131296320 = null;
    view2131296485.setOnClickListener(null);
    view2131296485 = null;
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
  }
}
