/*
 * Connects NotificationsActivity's annotated view fields to views found by id, and clears them
 * again. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each id under the given source view and assigns the result to the
 * activity's field. unbind sets those fields back to null and can run only once.
 */
package codes.devslab.voya.ui.notifications;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import codes.devslab.voya.R;

public class NotificationsActivity_ViewBinding implements Unbinder {
  private NotificationsActivity target;

  @UiThread
  public NotificationsActivity_ViewBinding(NotificationsActivity target) {
    // Uses the whole window's decor view as the search root, so the content view must already be
    // set when this runs, as it is in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationsActivity_ViewBinding(NotificationsActivity target, View source) {
    this.target = target;

    // Every lookup is required: if an id is missing or has the wrong view type, ButterKnife throws
    // an error that names the quoted field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.emptyViewContainer = Utils.findRequiredView(source, R.id.empty_view_container, "field 'emptyViewContainer'");
    target.internetErrorViewContainer = Utils.findRequiredView(source, R.id.internet_error_view_container, "field 'internetErrorViewContainer'");
    target.notificationsRecyclerView = Utils.findRequiredViewAsType(source, R.id.notifications_recycler_view, "field 'notificationsRecyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.notificationsContainer = Utils.findRequiredView(source, R.id.notifications_container, "field 'notificationsContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsActivity target = this.target;
    // The first call clears target, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.emptyViewContainer = null;
    target.internetErrorViewContainer = null;
    target.notificationsRecyclerView = null;
    target.swipeRefresh = null;
    target.notificationsContainer = null;
  }
}
