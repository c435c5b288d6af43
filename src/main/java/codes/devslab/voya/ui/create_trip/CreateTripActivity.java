/*
 * Wires the trip form to its presenter: onCreate binds the views, creates the presenter and asks
 * it for the cities, whose answer fills both city spinners through onLoadCitiesSuccess. Spinner
 * and picker listeners store each choice in fields, the create button checks those fields in
 * order, and onCreateTripSuccess closes the screen.
 */
package codes.devslab.voya.ui.create_trip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import codes.devslab.voya.R;
import codes.devslab.voya.data.UserManager;
import codes.devslab.voya.data.entity.City;
import codes.devslab.voya.data.network.request.CreateTripRequest;
import codes.devslab.voya.ui.base.BaseActivity;
import codes.devslab.voya.utils.UiUtils;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Offers a new trip: both cities from the server's list, seats, date from tomorrow on, time and
 * pick-up place. Each missing item shows its message; a complete trip is sent for the logged-in
 * user and the screen closes once it is created.
 */
public class CreateTripActivity extends BaseActivity<CreateTripContract.Presenter> implements CreateTripContract.View {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.starting_location_spinner)
    Spinner startingLocationSpinner;
    @BindView(R.id.destination_spinner)
    Spinner destinationSpinner;
    @BindView(R.id.seats_spinner)
    Spinner seatsSpinner;
    @BindView(R.id.trip_date_tv)
    TextView tripDateTv;
    @BindView(R.id.trip_time_tv)
    TextView tripTimeTv;
    @BindView(R.id.pick_up_location_et)
    EditText pickUpLocationEt;

    /**
     * -1 and "" mean "not chosen yet"; the spinners' hint rows carry -1 too.
     */
    private int startingCityId = -1, destinationId = -1, seats = -1;
    /**
     * Set only by the picker callbacks, and shown in their text views in the same form they are
     * sent in.
     */
    private String tripDate = "", tripTime = "";

    public static void open(Context context) {
        context.startActivity(new Intent(context, CreateTripActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_trip);
        // Binding must come before setUpViews, which uses the bound toolbar and seats spinner.
        setUnBinder(ButterKnife.bind(this));
        // The constructor's result is not kept: the presenter hands itself to setPresenter, and
        // the next line relies on that having happened.
        new CreateTripPresenter(this);
        // Until onLoadCitiesSuccess runs, the city spinners have no adapter, so both city ids stay
        // -1 and the create button reports a missing starting location.
        presenter.loadCities();
        setUpViews();
    }

    @Override
    protected void setUpViews() {
        UiUtils.setUpToolBar(getActivity(), toolbar, getResources().getString(R.string.create_trip), R.drawable.ic_back, null);
        // Copied into an ArrayList because Arrays.asList has a fixed size and the hint row is
        // inserted next.
        List<String> seatsList = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.seats)));
        // The hint sits at index 0, so the seat count at array index i shows at spinner position i
        // + 1.
        seatsList.add(0, getResources().getString(R.string.select_seats));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.item_spinner_header, seatsList);
        adapter.setDropDownViewResource(R.layout.item_spinner);
        seatsSpinner.setAdapter(adapter);
        seatsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the hint; any other row is parsed, so a row "3" gives seats = 3.
                // The seats array entries must be plain integers, or parseInt throws.
                seats = position == 0 ? -1 : Integer.parseInt(seatsList.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onLoadCitiesSuccess(List<City> citiesList) {
        // Both spinners get the same server list, but initCitySpinner gives each its own copy with
        // its own hint row.
        initCitySpinner(startingLocationSpinner, R.string.select_starting_location, citiesList, true);
        initCitySpinner(destinationSpinner, R.string.select_destination, citiesList, false);
    }

    private void initCitySpinner(Spinner spinner, int hint, List<City> citiesList, boolean isStartingCity) {
        List<City> cities = new ArrayList<>();
        // The hint row carries id -1, so picking it, or the spinner's first selection of position
        // 0 when the adapter is set, resets the id to "not chosen".
        cities.add(new City(-1, getResources().getString(hint)));
        cities.addAll(citiesList);
        ArrayAdapter<City> adapter = new ArrayAdapter<>(getActivity(), R.layout.item_spinner_header, cities);
        adapter.setDropDownViewResource(R.layout.item_spinner);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (isStartingCity) {
                    // cities includes the hint, so positions line up directly: position 0 gives
                    // -1, position 1 gives the first server city's id.
                    startingCityId = cities.get(position).getCity_id();
                } else {
                    destinationId = cities.get(position).getCity_id();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @OnClick(R.id.trip_date_tv)
    public void onTripDateTvClicked() {
        Calendar now = Calendar.getInstance();
        // The picker opens on today's date, but setMinDate below makes tomorrow the earliest day
        // that can be picked.
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                (view, year, monthOfYear, dayOfMonth) -> {
                    Calendar calendar = Calendar.getInstance();
                    // monthOfYear is zero-based like Calendar's month, so it is passed on
                    // unchanged; the time of day stays at now, which the date format drops.
                    calendar.set(year, monthOfYear, dayOfMonth);
                    // Locale.US keeps English month names whatever the device language: a
                    // two-digit day, the full month name and a four-digit year.
                    tripDate = new SimpleDateFormat("dd MMMM yyyy", Locale.US).format(calendar.getTime());
                    tripDateTv.setText(tripDate);
                },
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.show(getFragmentManager(), "trip_date_layout");
        Calendar tomorrow = Calendar.getInstance();
        // Today plus one day; rolling over a month or year end is handled by Calendar.
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        dpd.setMinDate(tomorrow);
    }

    @OnClick(R.id.trip_time_tv)
    public void onTripTimeTvClicked() {
        // Opens on the current hour at minute 0, in 12-hour mode because of the false argument.
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                (view, hourOfDay, minute, second) -> {
                    Calendar calendar = Calendar.getInstance();
                    // Only hour and minute are set; with "hh:mm a", hour 14 and minute 5 print as
                    // "02:05 PM".
                    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendar.set(Calendar.MINUTE, minute);
                    tripTime = new SimpleDateFormat("hh:mm a", Locale.US).format(calendar.getTime());
                    tripTimeTv.setText(tripTime);
                },
                Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                0,
                false
        );
        // Picks the library's VERSION_1 look for the time dialog.
        timePickerDialog.setVersion(TimePickerDialog.Version.VERSION_1);
        timePickerDialog.show(getFragmentManager(), "trip_time_layout");
    }

    @OnClick(R.id.starting_location_spinner_arrow)
    public void onStartingLocationSpinnerArrowClicked() {
        // The arrow icons are separate views; performClick opens the spinner's list as if the
        // spinner itself was tapped.
        startingLocationSpinner.performClick();
    }

    @OnClick(R.id.destination_spinner_arrow)
    public void onDestinationSpinnerArrowClicked() {
        destinationSpinner.performClick();
    }

    @OnClick(R.id.seats_spinner_arrow)
    public void onSeatsSpinnerArrowClicked() {
        seatsSpinner.performClick();
    }

    @OnClick(R.id.create_trip_btn)
    public void onCreateTripBtnClicked() {
        // Checks run in the order of the form; the first missing item shows its message. The
        // spinner hints are lower-case phrases, so their messages start with "Please ".
        if (startingCityId == -1) {
            onError("Please " + getResources().getString(R.string.select_starting_location));
        } else if (destinationId == -1) {
            onError("Please " + getResources().getString(R.string.select_destination));
        } else if (seats == -1) {
            onError("Please " + getResources().getString(R.string.select_seats));
        } else if (tripDate.isEmpty()) {
            // Date and time use their own full messages, without the "Please " prefix.
            onError(getResources().getString(R.string.select_trip_date));
        } else if (tripTime.isEmpty()) {
            onError(getResources().getString(R.string.select_trip_time));
        } else if (pickUpLocationEt.getText().toString().trim().isEmpty()) {
            onError(getResources().getString(R.string.enter_pick_up_location));
        } else {
            // The pick-up text is trimmed both for the check and for the request, so surrounding
            // spaces are not sent; note the constructor takes the time before the date.
            presenter.createTrip(new CreateTripRequest(UserManager.getInstance().getLoggedInUserID(), startingCityId,
                    destinationId, tripTime, tripDate, seats, pickUpLocationEt.getText().toString().trim()));
        }
    }

    @Override
    public void onCreateTripSuccess() {
        // The toast stays up after finish closes the screen.
        showMessage(getResources().getString(R.string.trip_created_successfully));
        finish();
    }
}
