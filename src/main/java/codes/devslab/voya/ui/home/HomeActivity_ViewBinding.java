/*
 * Binds HomeActivity's five view fields by id and attaches debounced click handlers for the
 * profile picture and the notifications icon, then removes them all on unbind. The profile picture
 * is looked up once and serves as both its field and its click source. The notifications icon has
 * no field, so only this binding holds it. The one-argument constructor searches the window's
 * decor view. unbind clears target first, so a second call throws.
 */
package codes.devslab.voya.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import codes.devslab.voya.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View userProfileIvView;

  private View notificationsIvView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.user_profile_iv, "field 'userProfileIv' and method 'onProfileClicked'");
    // findRequiredView returns a plain View, and castView checks it is a CircleImageView, failing
    // with the given description if it is not.
    target.userProfileIv = Utils.castView(view, R.id.user_profile_iv, "field 'userProfileIv'", CircleImageView.class);
    userProfileIvView = view;
    // Debouncing ignores repeat taps until it re-enables on the main thread, so a quick double tap
    // opens the profile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileClicked();
      }
    });
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.userStatusTv = Utils.findRequiredViewAsType(source, R.id.user_status_tv, "field 'userStatusTv'", TextView.class);
    target.homeRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recycler_view, "field 'homeRecyclerView'", RecyclerView.class);
    target.tvNotificationsCount = Utils.findRequiredViewAsType(source, R.id.tv_notifications_count, "field 'tvNotificationsCount'", TextView.class);
    // Only the click is bound for this id, and the view is kept here so unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_notifications, "method 'onNotificationsClicked'");
    notificationsIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationsClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // Throws on a second unbind because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userProfileIv = null;
    target.userNameTv = null;
    target.userStatusTv = null;
    target.homeRecyclerView = null;
    target.tvNotificationsCount = null;

    // Detaching the listeners drops the anonymous listeners that hold the activity, so the views
    // no longer reference it.
    userProfileIvView.setOnClickListener(null);
    userProfileIvView = null;
    notificationsIvView.setOnClickListener(null);
    notificationsIvView = null;
  }
}
