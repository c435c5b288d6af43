/*
 * Finds the six views MyTripsActivity needs by id and assigns them to its fields, and unbind
 * clears those fields again. The one-argument constructor searches the activity window's decor
 * view. A lookup throws an exception naming the field if the id is missing or, for the typed
 * lookups, if the view has the wrong class. No click listeners are attached here; the activity
 * wires its own listeners in setUpViews.
 */
package codes.devslab.voya.ui.my_trips;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import codes.devslab.voya.R;

public class MyTripsActivity_ViewBinding implements Unbinder {
    private MyTripsActivity target;

    @UiThread
    public MyTripsActivity_ViewBinding(MyTripsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyTripsActivity_ViewBinding(MyTripsActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The containers are looked up as plain Views because the activity only changes their
        // visibility.
        target.emptyViewContainer = Utils.findRequiredView(source, R.id.empty_view_container, "field 'emptyViewContainer'");
        target.internetErrorViewContainer = Utils.findRequiredView(source, R.id.internet_error_view_container, "field 'internetErrorViewContainer'");
        target.tripsRecyclerView = Utils.findRequiredViewAsType(source, R.id.trips_recycler_view, "field 'tripsRecyclerView'", RecyclerView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.tripsContainer = Utils.findRequiredView(source, R.id.trips_container, "field 'tripsContainer'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MyTripsActivity target = this.target;
        // target doubles as the bound marker: a second unbind throws instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.emptyViewContainer = null;
        target.internetErrorViewContainer = null;
        target.tripsRecyclerView = null;
        target.swipeRefresh = null;
        target.tripsContainer = null;
    }
}
