/*
 * Lists the logged-in user's trips, fetching them through the presenter on pull-to-refresh and on
 * resume while the static refreshUI flag is set. Results arrive through onGetTripsSuccess or
 * onGetTripsError. Each of these picks one of three panels (the trip list, an empty view or a
 * no-internet view) and stops the refresh spinner. Tapping a trip opens its details screen. The
 * presenter is created in onCreate, before onResume can call presenter.getMyTrips.
 */
package codes.devslab.voya.ui.my_trips;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import codes.devslab.voya.R;
import codes.devslab.voya.data.entity.Trip;
import codes.devslab.voya.ui.base.BaseActivity;
import codes.devslab.voya.ui.shared.TripsAdapter;
import codes.devslab.voya.ui.trip_details.TripDetailsActivity;
import codes.devslab.voya.utils.NetworkUtils;
import codes.devslab.voya.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class MyTripsActivity extends BaseActivity<MyTripsContract.Presenter> implements MyTripsContract.View {

    /**
     * Static, so it is shared by all instances. It starts true, turns false after a successful
     * load, and is reset to true in onDestroy and by the trip details screen after a delete, an
     * edit or a cancelled request. onResume fetches only while it is true.
     */
    public static boolean refreshUI = true;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.empty_view_container)
    View emptyViewContainer;
    @BindView(R.id.internet_error_view_container)
    View internetErrorViewContainer;
    @BindView(R.id.trips_recycler_view)
    RecyclerView tripsRecyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.trips_container)
    View tripsContainer;
    /**
     * Starts empty and is handed to the adapter in initTripsRecyclerView; onGetTripsSuccess later
     * replaces this reference with the list it receives.
     */
    private List<Trip> tripList = new ArrayList<>();
    private TripsAdapter tripsAdapter;

    public static void open(Context context) {
        Intent intent = new Intent(context, MyTripsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_trips);
        setUnBinder(ButterKnife.bind(this));

        new MyTripsPresenter(this);

        setUpViews();
    }

    @Override
    protected void onResume() {
        // The fetch starts before super.onResume. On the first resume after creation the flag is
        // normally true, so the list loads; later resumes skip the request until something resets
        // the flag.
        if (refreshUI) {
            swipeRefresh.setColorSchemeResources(R.color.colorAccent);
            swipeRefresh.setRefreshing(true);
            presenter.getMyTrips();
        }
        super.onResume();

    }

    @Override
    protected void setUpViews() {
        UiUtils.setUpToolBar(getActivity(), toolbar, getResources().getString(R.string.my_trips), R.drawable.ic_back, null);
        initTripsRecyclerView();

        // Pull-to-refresh fetches whatever the value of refreshUI.
        swipeRefresh.setOnRefreshListener(() -> {
            swipeRefresh.setRefreshing(true);
            presenter.getMyTrips();
        });
    }

    private void initTripsRecyclerView() {
        UiUtils.configRecyclerView(getActivity(), tripsRecyclerView, true);
        tripsAdapter = new TripsAdapter(getActivity(), tripList);
        tripsRecyclerView.setAdapter(tripsAdapter);

        // A tapped trip opens its details with the id and the ownership given by the adapter.
        TripsAdapter.TripsListener tripsListener = (tripId, isOwner) -> TripDetailsActivity.open(getActivity(), tripId, isOwner);
        tripsAdapter.setTripsListener(tripsListener);
    }

    @Override
    public void onGetTripsSuccess(List<Trip> tripList) {
        this.tripList = tripList;
        // An empty result shows the empty view and does not call replaceData, so the adapter keeps
        // its previous rows, hidden behind that view.
        if (this.tripList.size() != 0) {
            tripsAdapter.replaceData(tripList);
            hideEmptyView();
            hideInternetErrorView();

        } else {
            showEmptyView();
        }

        swipeRefresh.setRefreshing(false);
        // Cleared only on success, so after an error the next resume fetches again.
        refreshUI = false;
    }

    @Override
    protected void onDestroy() {
        // Resetting the static flag lets the next instance of this screen load on its first
        // resume.
        refreshUI = true;
        super.onDestroy();
    }

    @Override
    public void onGetTripsError(String fail) {
        // The panel depends on the device's connectivity, not on the message passed in. When
        // offline, an error message and the no-internet view are shown; otherwise the empty view
        // is shown.
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            onError(getResources().getString(R.string.no_internet));
            showInternetErrorView();
        } else
            showEmptyView();
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Each of these four helpers sets all three containers, so whichever runs last decides the one
     * visible panel.
     */
    private void showEmptyView() {
        internetErrorViewContainer.setVisibility(View.GONE);
        emptyViewContainer.setVisibility(View.VISIBLE);
        tripsContainer.setVisibility(View.GONE);


    }

    private void hideEmptyView() {
        emptyViewContainer.setVisibility(View.GONE);
        tripsContainer.setVisibility(View.VISIBLE);
        internetErrorViewContainer.setVisibility(View.GONE);

    }

    private void showInternetErrorView() {
        emptyViewContainer.setVisibility(View.GONE);
        internetErrorViewContainer.setVisibility(View.VISIBLE);
        tripsContainer.setVisibility(View.GONE);

    }

    /**
     * Leaves the same state as hideEmptyView: only the trips container is visible.
     */
    private void hideInternetErrorView() {
        emptyViewContainer.setVisibility(View.GONE);
        internetErrorViewContainer.setVisibility(View.GONE);
        tripsContainer.setVisibility(View.VISIBLE);

    }
}
