/*
 * Lists trips fetched for the logged-in user in a pull-to-refresh list and lets the user narrow
 * them to one start city and destination through a pop-up. onCreate builds the presenter, which
 * registers itself, and starts a fetch. Results come back through onGetTripsSuccess or
 * onGetTripsError, which switch between the list, the empty view and the internet error view. The
 * filter button loads cities on first use and then opens the pop-up. Filtering runs locally over
 * tripList. The two selection strings are shared by the spinner listeners and the filter button
 * and are reset after each fetch and each time the pop-up opens.
 */
package codes.devslab.voya.ui.find_trip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import codes.devslab.voya.R;
import codes.devslab.voya.data.entity.City;
import codes.devslab.voya.data.entity.Trip;
import codes.devslab.voya.ui.base.BaseActivity;
import codes.devslab.voya.ui.shared.TripsAdapter;
import codes.devslab.voya.ui.trip_details.TripDetailsActivity;
import codes.devslab.voya.utils.NetworkUtils;
import codes.devslab.voya.utils.PopUpHelper;
import codes.devslab.voya.utils.UiUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class FindTripActivity extends BaseActivity<FindTripContract.Presenter> implements FindTripContract.View {

    /**
     * Starts this screen from any context, with no extras.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, FindTripActivity.class));
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.empty_view_container)
    View emptyViewContainer;
    @BindView(R.id.internet_error_view_container)
    View internetErrorViewContainer;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.filter_btn)
    View filterBtn;
    @BindView(R.id.trips_container)
    View tripsContainer;
    @BindView(R.id.trips_recycler_view)
    RecyclerView tripsRecyclerView;

    private TripsAdapter tripsAdapter;
    private PopUpHelper filterTripsPopUpHelper;
    private CompositeDisposable disposables;

    /**
     * The last fetched trips. Local filtering reads from this list, and each successful fetch
     * replaces it by reference.
     */
    private List<Trip> tripList = new ArrayList<>();
    /**
     * Stays empty until cities are loaded. Its emptiness is what makes the filter button request
     * cities.
     */
    private List<City> citiesList = new ArrayList<>();
    /**
     * An empty string means no city is chosen. The spinner listeners set it back to empty when the
     * placeholder row is picked.
     */
    private String selectedStartingLocation = "";
    private String selectedDestination = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_trip);
        setUnBinder(ButterKnife.bind(this));
        // The presenter registers itself with this view
        new FindTripPresenter(this);
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        // The refresh spinner shows before the fetch starts. The result arrives later on the main
        // thread, after setUpViews below has created tripsAdapter.
        swipeRefresh.setRefreshing(true);
        presenter.findTrips();
        setUpViews();
    }

    @Override
    protected void setUpViews() {
        UiUtils.setUpToolBar(getActivity(), toolbar,
                getResources().getString(R.string.looking_for_trip),
                R.drawable.ic_back,
                null);
        initTripsRecyclerView();
        // A pull-to-refresh repeats the full fetch, which also resets the filter selections once
        // it completes.
        swipeRefresh.setOnRefreshListener(() -> {
            swipeRefresh.setRefreshing(true);
            presenter.findTrips();
        });
    }

    private void initTripsRecyclerView() {
        UiUtils.configRecyclerView(getActivity(), tripsRecyclerView, true);
        // The adapter starts with the initially empty tripList. Later data goes in through
        // replaceData.
        tripsAdapter = new TripsAdapter(getActivity(), tripList);
        tripsRecyclerView.setAdapter(tripsAdapter);
        // Only tripId is passed on. isOwner is not used here.
        TripsAdapter.TripsListener tripsListener = (tripId, isOwner) ->
                TripDetailsActivity.open(getActivity(), tripId, false);
        tripsAdapter.setTripsListener(tripsListener);
    }

    @Override
    public void onGetTripsSuccess(List<Trip> tripList) {
        // Stored so that a later filter works on this latest result.
        this.tripList = tripList;
        // A non-empty result refreshes the adapter and shows the list. An empty result only shows
        // the empty view, and the adapter keeps its previous rows behind it.
        if (tripList.size() != 0) {
            tripsAdapter.replaceData(tripList);
            hideEmptyView();
            hideInternetErrorView();
        } else {
            showEmptyView();
        }
        swipeRefresh.setRefreshing(false);
        // Clears the selections so a stale choice from an earlier pop-up cannot be reused.
        selectedStartingLocation = "";
        selectedDestination = "";
        // If a refresh finishes while the filter pop-up is open, that pop-up is closed.
        if (filterTripsPopUpHelper != null && filterTripsPopUpHelper.isPopUpShown()) {
            filterTripsPopUpHelper.dismiss();
        }
    }

    @Override
    public void onGetTripsError(String errorMsg) {
        // The device's network state, not errorMsg, decides what to show. With no connection it
        // shows a message and the internet error view; otherwise it shows the empty view.
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            onError(getResources().getString(R.string.no_internet));
            showInternetErrorView();
        } else {
            showEmptyView();
        }
        swipeRefresh.setRefreshing(false);
        selectedStartingLocation = "";
        selectedDestination = "";
    }

    /**
     * Each of these four helpers sets all four views, so the screen is always in one consistent
     * state. Only the internet error state hides the filter button.
     */
    private void showEmptyView() {
        internetErrorViewContainer.setVisibility(View.GONE);
        emptyViewContainer.setVisibility(View.VISIBLE);
        tripsContainer.setVisibility(View.GONE);
        filterBtn.setVisibility(View.VISIBLE);
    }

    private void hideEmptyView() {
        emptyViewContainer.setVisibility(View.GONE);
        tripsContainer.setVisibility(View.VISIBLE);
        filterBtn.setVisibility(View.VISIBLE);
        internetErrorViewContainer.setVisibility(View.GONE);
    }

    private void showInternetErrorView() {
        emptyViewContainer.setVisibility(View.GONE);
        internetErrorViewContainer.setVisibility(View.VISIBLE);
        tripsContainer.setVisibility(View.GONE);
        filterBtn.setVisibility(View.GONE);
    }

    private void hideInternetErrorView() {
        emptyViewContainer.setVisibility(View.GONE);
        internetErrorViewContainer.setVisibility(View.GONE);
        tripsContainer.setVisibility(View.VISIBLE);
        filterBtn.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.filter_btn)
    public void onViewClicked() {
        // On first use the cities are fetched and onLoadCitiesSuccess opens the pop-up. If the
        // server returns no cities, the next click fetches again.
        if (citiesList.size() == 0) {
            presenter.loadCities();
        } else {
            showFilterTripsPopUp();
        }
    }

    @Override
    public void onLoadCitiesSuccess(List<City> citiesList) {
        this.citiesList = citiesList;
        showFilterTripsPopUp();
    }

    private void showFilterTripsPopUp() {
        // A new pop-up with new spinners is built each time, so earlier selections are cleared to
        // match.
        selectedStartingLocation = "";
        selectedDestination = "";
        filterTripsPopUpHelper = new PopUpHelper.Builder(this)
                .setPopUpLayout(R.layout.pop_up_filter_trips)
                .create();
        Spinner startingLocationSpinner =
                filterTripsPopUpHelper.getPopUpView().findViewById(R.id.starting_location_spinner);
        Spinner destinationSpinner =
                filterTripsPopUpHelper.getPopUpView().findViewById(R.id.destination_spinner);
        initStartingLocationSpinner(startingLocationSpinner);
        initDestinationSpinner(destinationSpinner);
        // Tapping an arrow opens its spinner's dropdown, just as tapping the spinner does.
        filterTripsPopUpHelper.getPopUpView().findViewById(R.id.starting_location_spinner_arrow).setOnClickListener(v ->
                startingLocationSpinner.performClick());
        filterTripsPopUpHelper.getPopUpView().findViewById(R.id.destination_spinner_arrow).setOnClickListener(v ->
                destinationSpinner.performClick());
        filterTripsPopUpHelper.getPopUpView().findViewById(R.id.btn_filter).setOnClickListener(v -> {
            // Filtering needs both cities. Each missing choice shows its own prompt and keeps the
            // pop-up open.
            if (selectedStartingLocation.trim().isEmpty()) {
                onError("Please " + getResources().getString(R.string.select_starting_location));
                return;
            }
            if (selectedDestination.trim().isEmpty()) {
                onError("Please " + getResources().getString(R.string.select_destination));
                return;
            }
            filterTrips();
        });
        filterTripsPopUpHelper.getPopUpView().findViewById(R.id.close_iv).setOnClickListener(v ->
                filterTripsPopUpHelper.dismiss());
    }

    private void initStartingLocationSpinner(Spinner startingLocationSpinner) {
        List<City> cities = new ArrayList<>();
        // A placeholder with id -1 fills position 0, so positions in the spinner are one ahead of
        // citiesList. For example, with cities [A, B] the adapter holds [placeholder, A, B], and
        // picking position 2 selects B's name.
        cities.add(new City(-1, getResources().getString(R.string.select_starting_location)));
        cities.addAll(citiesList);
        ArrayAdapter<City> adapter =
                new ArrayAdapter<>(getActivity(), R.layout.item_spinner_header, cities);
        adapter.setDropDownViewResource(R.layout.item_spinner);
        startingLocationSpinner.setAdapter(adapter);
        startingLocationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder and counts as no selection.
                if (position == 0) {
                    selectedStartingLocation = "";
                } else {
                    selectedStartingLocation = cities.get(position).getCity_name();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void initDestinationSpinner(Spinner destinationSpinner) {
        List<City> cities = new ArrayList<>();
        // Same layout as the starting-location spinner: a placeholder at position 0, then every
        // loaded city.
        cities.add(new City(-1, getResources().getString(R.string.select_destination)));
        cities.addAll(citiesList);
        ArrayAdapter<City> adapter =
                new ArrayAdapter<>(getActivity(), R.layout.item_spinner_header, cities);
        adapter.setDropDownViewResource(R.layout.item_spinner);
        destinationSpinner.setAdapter(adapter);
        destinationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking the placeholder clears the destination, so the filter button will show
                // its prompt.
                if (position == 0) {
                    selectedDestination = "";
                } else {
                    selectedDestination = cities.get(position).getCity_name();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void filterTrips() {
        List<Trip> filteredTripList = new ArrayList<>();
        // A new CompositeDisposable replaces the previous one on each filter run.
        disposables = new CompositeDisposable();
        // This pipeline runs synchronously over the stored tripList. A trip matches only when both
        // city names equal the selections exactly.
        disposables.add(Observable.just(tripList)
                .flatMapIterable(trips -> trips)
                .filter(trip -> trip.getStart_city().equals(selectedStartingLocation) &&
                        trip.getEnd_city().equals(selectedDestination))
                .doOnNext(trip -> {
                    // The adapter is refreshed on every match, so after the last match it shows
                    // them all. For example, three matches give three replaceData calls with one,
                    // two and three trips.
                    filteredTripList.add(trip);
                    tripsAdapter.replaceData(filteredTripList);
                    hideEmptyView();
                    filterTripsPopUpHelper.dismiss();
                })
                .doOnError(e -> {
                    showEmptyView();
                    filterTripsPopUpHelper.dismiss();
                })
                .doOnComplete(() -> {
                    // When nothing matched, no doOnNext ran, so the empty view and the pop-up
                    // dismissal happen here instead.
                    if (filteredTripList.size() == 0) {
                        showEmptyView();
                        filterTripsPopUpHelper.dismiss();
                    }
                })
                .subscribe()
        );
    }

    @Override
    protected void onDestroy() {
        // disposables stays null until the first filter runs, hence the check.
        if (disposables != null) {
            disposables.clear();
        }
        super.onDestroy();
    }
}
