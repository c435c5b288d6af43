/*
 * Connects TripDetailsActivity to its layout by looking up each required view by id and storing it
 * in the activity's matching field. It also attaches click listeners that forward to
 * onTripImageClicked, onViewClicked and onViewPassengersClicked. The views carrying listeners are
 * kept so that unbind can detach them, and unbind clears every field it set, after which the
 * binding cannot be used again.
 */
package codes.devslab.voya.ui.trip_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import codes.devslab.voya.R;

import com.flaviofaria.kenburnsview.KenBurnsView;

import de.hdodenhof.circleimageview.CircleImageView;

public class TripDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees that and throws.
   */
  private TripDetailsActivity target;

  /**
   * Kept only so that unbind can remove the listeners set on these views.
   */
  private View tripImageClickView;
  private View btnClickView;
  private View viewPassengersClickView;

  @UiThread
  public TripDetailsActivity_ViewBinding(TripDetailsActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripDetailsActivity_ViewBinding(final TripDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws with the description string, which names the field or method, when the id
    // is missing or the view has the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // The trip image is both a bound field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.trip_image_iv, "field 'tripImageIv' and method 'onTripImageClicked'");
    target.tripImageIv = Utils.castView(view, R.id.trip_image_iv, "field 'tripImageIv'", KenBurnsView.class);
    tripImageClickView = view;
    // The debouncing listener collapses rapid repeated clicks into one call on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTripImageClicked();
      }
    });
    target.userProfileIv = Utils.findRequiredViewAsType(source, R.id.user_profile_iv, "field 'userProfileIv'", CircleImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.userRateTv = Utils.findRequiredViewAsType(source, R.id.user_rate_tv, "field 'userRateTv'", TextView.class);
    target.fromTv = Utils.findRequiredViewAsType(source, R.id.from_tv, "field 'fromTv'", TextView.class);
    target.toTv = Utils.findRequiredViewAsType(source, R.id.to_tv, "field 'toTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.seatsTv = Utils.findRequiredViewAsType(source, R.id.seats_tv, "field 'seatsTv'", TextView.class);
    target.costTv = Utils.findRequiredViewAsType(source, R.id.cost_tv, "field 'costTv'", TextView.class);
    target.pickUpLocation = Utils.findRequiredViewAsType(source, R.id.pick_up_location_tv, "field 'pickUpLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    btnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.hint = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hint'", TextView.class);
    target.emptyViewContainer = Utils.findRequiredView(source, R.id.empty_view_container, "field 'emptyViewContainer'");
    target.internetErrorViewContainer = Utils.findRequiredView(source, R.id.internet_error_view_container, "field 'internetErrorViewContainer'");
    target.tripDetails = Utils.findRequiredView(source, R.id.trip_details, "field 'tripDetails'");
    target.tripStatusTv = Utils.findRequiredViewAsType(source, R.id.trip_status_tv, "field 'tripStatusTv'", TextView.class);
    // The passengers view is bound only for its click and has no field.
    view = Utils.findRequiredView(source, R.id.view_passengers, "method 'onViewPassengersClicked'");
    viewPassengersClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewPassengersClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TripDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tripImageIv = null;
    target.userProfileIv = null;
    target.userNameTv = null;
    target.userRateTv = null;
    target.fromTv = null;
    target.toTv = null;
    target.dateTv = null;
    target.timeTv = null;
    target.seatsTv = null;
    target.costTv = null;
    target.pickUpLocation = null;
    target.btn = null;
    target.hint = null;
    target.emptyViewContainer = null;
    target.internetErrorViewContainer = null;
    target.tripDetails = null;
    target.tripStatusTv = null;

    // Detaching the listeners stops these views from holding listener objects that reference the
    // activity.
    tripImageClickView.setOnClickListener(null);
    tripImageClickView = null;
    btnClickView.setOnClickListener(null);
    btnClickView = null;
    viewPassengersClickView.setOnClickListener(null);
    viewPassengersClickView = null;
  }
}
