/*
 * Looks up the passenger row's image, name text and clickable container in an inflated row view,
 * stores them in a CustomViewHolder's fields, and clears them again on unbind.
 */
package codes.devslab.voya.ui.trip_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import codes.devslab.voya.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TripPassengersAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  private TripPassengersAdapter.CustomViewHolder target;

  @UiThread
  public TripPassengersAdapter$CustomViewHolder_ViewBinding(TripPassengersAdapter.CustomViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is passed so that a missing or mistyped view can be reported by field.
    target.userImageIv = Utils.findRequiredViewAsType(source, R.id.user_image_iv, "field 'userImageIv'", CircleImageView.class);
    target.tvPassengerName = Utils.findRequiredViewAsType(source, R.id.tv_passenger_name, "field 'tvPassengerName'", TextView.class);
    target.passenger = Utils.findRequiredView(source, R.id.passenger, "field 'passenger'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TripPassengersAdapter.CustomViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws; dropping the field references
    // stops the holder keeping the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userImageIv = null;
    target.tvPassengerName = null;
    target.passenger = null;
  }
}
