/*
 * Wires a FindTripActivity to its layout: it assigns the toolbar, the empty and internet-error
 * containers, the recycler view, the swipe layout, the filter button and the trips container. A
 * click on the filter button calls onViewClicked. unbind clears those fields, detaches the
 * button's listener, and may run only once.
 */
package codes.devslab.voya.ui.find_trip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import codes.devslab.voya.R;

public class FindTripActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. A null value means unbind has already run.
   */
  private FindTripActivity target;

  /**
   * Holds the filter button separately so unbind can remove its listener after the activity's
   * field has been nulled.
   */
  private View filterBtnView;

  @UiThread
  public FindTripActivity_ViewBinding(FindTripActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindTripActivity_ViewBinding(final FindTripActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.emptyViewContainer = Utils.findRequiredView(source, R.id.empty_view_container, "field 'emptyViewContainer'");
    target.internetErrorViewContainer = Utils.findRequiredView(source, R.id.internet_error_view_container, "field 'internetErrorViewContainer'");
    target.tripsRecyclerView = Utils.findRequiredViewAsType(source, R.id.trips_recycler_view, "field 'tripsRecyclerView'", RecyclerView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    // One lookup fills both the filterBtn field and the click routing to onViewClicked.
    view = Utils.findRequiredView(source, R.id.filter_btn, "field 'filterBtn' and method 'onViewClicked'");
    target.filterBtn = view;
    filterBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tripsContainer = Utils.findRequiredView(source, R.id.trips_container, "field 'tripsContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FindTripActivity target = this.target;
    // A repeated unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.emptyViewContainer = null;
    target.internetErrorViewContainer = null;
    target.tripsRecyclerView = null;
    target.swipeRefresh = null;
    target.filterBtn = null;
    target.tripsContainer = null;

    // Detaching the listener drops the view's reference to the activity held through the anonymous
    // listener.
    filterBtnView.setOnClickListener(null);
    filterBtnView = null;
  }
}
