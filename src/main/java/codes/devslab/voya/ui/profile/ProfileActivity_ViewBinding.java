/*
 * Binds a ProfileActivity's layout views into its fields and routes taps on eight views to its
 * click handlers, then undoes all of it in unbind. The constructor finds each view by resource id
 * under a root view, checking its type where the field needs one, and attaches a
 * DebouncingOnClickListener that calls the matching activity method. Each clickable view is also
 * kept in a field of this object, so unbind can still detach its listener after the activity's
 * fields are nulled. Create it once for each inflated activity layout, and call unbind only once.
 */
package codes.devslab.voya.ui.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import codes.devslab.voya.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private ProfileActivity target;

  /**
   * Clickable views, kept only so unbind can clear their listeners; ivBackView has no matching
   * field in the activity.
   */
  private View userProfileIvView;
  private View addImageBtnView;
  private View changeCarDetailsView;
  private View llChangePasswordView;
  private View llLogoutView;
  private View llUpdateStatusView;
  private View phoneContainerView;
  private View ivBackView;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below will not find their ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup before it is cast and stored.
    View view;
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
    target.tvCarDetails = Utils.findRequiredViewAsType(source, R.id.tv_car_details, "field 'tvCarDetails'", TextView.class);
    // The description names both the field and the click method, so a missing-id error says what
    // needed the view.
    view = Utils.findRequiredView(source, R.id.user_profile_iv, "field 'userProfileIv' and method 'onProfileImageClicked'");
    // castView checks that the found view really is a CircleImageView before it is assigned.
    target.userProfileIv = Utils.castView(view, R.id.user_profile_iv, "field 'userProfileIv'", CircleImageView.class);
    userProfileIvView = view;
    // Taps reach the activity through ButterKnife's debouncing listener, so a quick second tap
    // right after the first is ignored rather than running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileImageClicked();
      }
    });
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_image_btn, "field 'addImageBtn' and method 'onAddImageBtnClicked'");
    target.addImageBtn = view;
    addImageBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddImageBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_car_details, "field 'changeCarDetails' and method 'onChangeCarDetailsClicked'");
    target.changeCarDetails = view;
    changeCarDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangeCarDetailsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_password, "field 'llChangePassword' and method 'onLlChangePasswordClicked'");
    target.llChangePassword = view;
    llChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlChangePasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logout, "field 'llLogout' and method 'onLlLogoutClicked'");
    target.llLogout = view;
    llLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlLogoutClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_status, "field 'llUpdateStatus' and method 'onLlUpdateStatusClicked'");
    target.llUpdateStatus = view;
    llUpdateStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlUpdateStatusClicked();
      }
    });
    target.userStatusTv = Utils.findRequiredViewAsType(source, R.id.user_status_tv, "field 'userStatusTv'", TextView.class);
    // Bound as a field only, with no click handler; the call action is wired to the surrounding
    // phone container instead.
    target.callDriver = Utils.findRequiredView(source, R.id.call_driver_btn, "field 'callDriver'");
    // A tap anywhere on the phone container runs onCallDriverClicked.
    view = Utils.findRequiredView(source, R.id.phone_container, "field 'phoneContainer' and method 'onCallDriverClicked'");
    target.phoneContainer = view;
    phoneContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallDriverClicked();
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.communityTv = Utils.findRequiredViewAsType(source, R.id.tv_community, "field 'communityTv'", TextView.class);
    // Bound for its click only; the activity has no field for the back view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onIvBackClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because this.target is cleared before the activity's fields are nulled.
    ProfileActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references means the activity holds no views from this layout after
    // unbind.
    target.tvRate = null;
    target.tvCarDetails = null;
    target.userProfileIv = null;
    target.userNameTv = null;
    target.addImageBtn = null;
    target.changeCarDetails = null;
    target.llChangePassword = null;
    target.llLogout = null;
    target.llUpdateStatus = null;
    target.userStatusTv = null;
    target.callDriver = null;
    target.phoneContainer = null;
    target.tvPhone = null;
    target.communityTv = null;

    // Each anonymous listener holds the activity, so a view left with its listener would keep the
    // activity reachable.
    userProfileIvView.setOnClickListener(null);
    userProfileIvView = null;
    addImageBtnView.setOnClickListener(null);
    addImageBtnView = null;
    changeCarDetailsView.setOnClickListener(null);
    changeCarDetailsView = null;
    llChangePasswordView.setOnClickListener(null);
    llChangePasswordView = null;
    llLogoutView.setOnClickListener(null);
    llLogoutView = null;
    llUpdateStatusView.setOnClickListener(null);
    llUpdateStatusView = null;
    phoneContainerView.setOnClickListener(null);
    phoneContainerView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
