/*
 * Wires a CreateTripActivity to its layout: it assigns the screen's toolbar, three spinners, two
 * text views and the pick-up edit text to the activity's fields, and routes clicks on six views to
 * the activity's handler methods. The one-argument constructor searches the whole window, while
 * the two-argument constructor does all the lookups and listener setup. The clickable views are
 * also kept in this object so that unbind can detach their listeners later. unbind undoes
 * everything and may run only once, because it clears target and the next call throws.
 */
package codes.devslab.voya.ui.create_trip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import codes.devslab.voya.R;

public class CreateTripActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, and that null is what marks the bindings as
   * cleared.
   */
  private CreateTripActivity target;

  /**
   * These click-target references let unbind remove listeners even from views the activity has no
   * field for, such as the arrows and the create button.
   */
  private View tripDateTvView;

  private View tripTimeTvView;

  private View startingLocationArrowView;

  private View destinationArrowView;

  private View seatsArrowView;

  private View createTripBtnView;

  @UiThread
  public CreateTripActivity_ViewBinding(CreateTripActivity target) {
    // Using the decor view as the root means the activity's content must already be set, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateTripActivity_ViewBinding(final CreateTripActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent. The quoted text names the field in that
    // failure so it can be traced.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.startingLocationSpinner = Utils.findRequiredViewAsType(source, R.id.starting_location_spinner, "field 'startingLocationSpinner'", Spinner.class);
    target.destinationSpinner = Utils.findRequiredViewAsType(source, R.id.destination_spinner, "field 'destinationSpinner'", Spinner.class);
    target.seatsSpinner = Utils.findRequiredViewAsType(source, R.id.seats_spinner, "field 'seatsSpinner'", Spinner.class);
    // One lookup serves both the field and the click handler. castView then checks the type before
    // assigning the field.
    view = Utils.findRequiredView(source, R.id.trip_date_tv, "field 'tripDateTv' and method 'onTripDateTvClicked'");
    target.tripDateTv = Utils.castView(view, R.id.trip_date_tv, "field 'tripDateTv'", TextView.class);
    tripDateTvView = view;
    // The debouncing listener filters rapid repeated taps before they reach the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTripDateTvClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.trip_time_tv, "field 'tripTimeTv' and method 'onTripTimeTvClicked'");
    target.tripTimeTv = Utils.castView(view, R.id.trip_time_tv, "field 'tripTimeTv'", TextView.class);
    tripTimeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTripTimeTvClicked();
      }
    });
    target.pickUpLocationEt = Utils.findRequiredViewAsType(source, R.id.pick_up_location_et, "field 'pickUpLocationEt'", EditText.class);
    // The arrow views only carry click handlers and are never assigned to the activity, so they
    // are held only here.
    view = Utils.findRequiredView(source, R.id.starting_location_spinner_arrow, "method 'onStartingLocationSpinnerArrowClicked'");
    startingLocationArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartingLocationSpinnerArrowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.destination_spinner_arrow, "method 'onDestinationSpinnerArrowClicked'");
    destinationArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDestinationSpinnerArrowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.seats_spinner_arrow, "method 'onSeatsSpinnerArrowClicked'");
    seatsArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSeatsSpinnerArrowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_trip_btn, "method 'onCreateTripBtnClicked'");
    createTripBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreateTripBtnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateTripActivity target = this.target;
    // Guards against a second unbind, since target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so that any later call hits the guard above.
    this.target = null;

    target.toolbar = null;
    target.startingLocationSpinner = null;
    target.destinationSpinner = null;
    target.seatsSpinner = null;
    target.tripDateTv = null;
    target.tripTimeTv = null;
    target.pickUpLocationEt = null;

    // Removing each listener drops the anonymous listener's reference to the activity held by the
    // view.
    tripDateTvView.setOnClickListener(null);
    tripDateTvView = null;
    tripTimeTvView.setOnClickListener(null);
    tripTimeTvView = null;
    startingLocationArrowView.setOnClickListener(null);
    startingLocationArrowView = null;
    destinationArrowView.setOnClickListener(null);
    destinationArrowView = null;
    seatsArrowView.setOnClickListener(null);
    seatsArrowView = null;
    createTripBtnView.setOnClickListener(null);
    createTripBtnView = null;
  }
}
