/*
 * Connects ChangeCarDetailsActivity to its layout. The constructor looks up each required view by
 * id, stores the toolbar, spinners and plates field in the activity, and wires the four arrow
 * views and the save button to the activity's click handlers. unbind reverses this by nulling the
 * activity's view fields and detaching the listeners, and it may run only once.
 */
package codes.devslab.voya.ui.profile.change_car_Details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import codes.devslab.voya.R;

public class ChangeCarDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, where a null value marks the bindings as already cleared.
     */
    private ChangeCarDetailsActivity target;

    /**
     * Kept only so that unbind can remove their click listeners.
     */
    private View brandSpinnerArrow, modelSpinnerArrow, colorSpinnerArrow, yearSpinnerArrow, saveBtn;

    @UiThread
    public ChangeCarDetailsActivity_ViewBinding(ChangeCarDetailsActivity target) {
        // Binds against the window's decor view, so the content view must already be set when this
        // runs, as onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeCarDetailsActivity_ViewBinding(ChangeCarDetailsActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type. The quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.brandSpinner = Utils.findRequiredViewAsType(source, R.id.brand_spinner, "field 'brandSpinner'", Spinner.class);
        target.modelSpinner = Utils.findRequiredViewAsType(source, R.id.model_spinner, "field 'modelSpinner'", Spinner.class);
        target.colorSpinner = Utils.findRequiredViewAsType(source, R.id.color_spinner, "field 'colorSpinner'", Spinner.class);
        target.yearSpinner = Utils.findRequiredViewAsType(source, R.id.year_spinner, "field 'yearSpinner'", Spinner.class);
        target.carPlatesEt = Utils.findRequiredViewAsType(source, R.id.car_plates_et, "field 'carPlatesEt'", EditText.class);
        brandSpinnerArrow = Utils.findRequiredView(source, R.id.brand_spinner_arrow, "method 'onBrandSpinnerArrowClicked'");
        // The debouncing listener ignores a click that follows another too closely, so a fast
        // double tap does not run the handler twice.
        brandSpinnerArrow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBrandSpinnerArrowClicked();
            }
        });
        modelSpinnerArrow = Utils.findRequiredView(source, R.id.model_spinner_arrow, "method 'onModelSpinnerArrowClicked'");
        modelSpinnerArrow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onModelSpinnerArrowClicked();
            }
        });
        colorSpinnerArrow = Utils.findRequiredView(source, R.id.color_spinner_arrow, "method 'onColorSpinnerArrowClicked'");
        colorSpinnerArrow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onColorSpinnerArrowClicked();
            }
        });
        yearSpinnerArrow = Utils.findRequiredView(source, R.id.year_spinner_arrow, "method 'onYearSpinnerArrowClicked'");
        yearSpinnerArrow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onYearSpinnerArrowClicked();
            }
        });
        saveBtn = Utils.findRequiredView(source, R.id.save_btn, "method 'onSaveClicked'");
        saveBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSaveClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeCarDetailsActivity target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.toolbar = null;
        target.brandSpinner = null;
        target.modelSpinner = null;
        target.colorSpinner = null;
        target.yearSpinner = null;
        target.carPlatesEt = null;
        // Listeners are removed before the references are dropped, so the views stop holding the
        // activity.
        brandSpinnerArrow.setOnClickListener(null);
        brandSpinnerArrow = null;
        modelSpinnerArrow.setOnClickListener(null);
        modelSpinnerArrow = null;
        colorSpinnerArrow.setOnClickListener(null);
        colorSpinnerArrow = null;
        yearSpinnerArrow.setOnClickListener(null);
        yearSpinnerArrow = null;
        saveBtn.setOnClickListener(null);
        saveBtn = null;
    }
}
