/*
 * Shows one trip fetched by id through the presenter and lets the viewer act on it: the owner can
 * start, end, edit or delete it, and a passenger can request to join or cancel a request. The
 * static open method passes the trip id and owner flag as intent extras. onCreate reads them and
 * asks the presenter for the trip, and onGetTripDetailsSuccess stores it and redraws every view
 * from it. The action button's text, chosen during that redraw, later decides which confirmation
 * pop-up a click opens. Each confirmed action's success callback re-fetches the trip so the screen
 * is redrawn from its new state, and the options menu is inflated only for owners and reached
 * through the stored mMenu during the redraw.
 */
package codes.devslab.voya.ui.trip_details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import codes.devslab.voya.R;
import codes.devslab.voya.data.UserManager;
import codes.devslab.voya.data.entity.Trip;
import codes.devslab.voya.data.entity.TripPassenger;
import codes.devslab.voya.data.network.request.EditTripRequest;
import codes.devslab.voya.ui.base.BaseActivity;
import codes.devslab.voya.ui.my_trips.MyTripsActivity;
import codes.devslab.voya.ui.profile.ProfileActivity;
import codes.devslab.voya.utils.ImageUtils;
import codes.devslab.voya.utils.NetworkUtils;
import codes.devslab.voya.utils.PopUpHelper;
import codes.devslab.voya.utils.UiUtils;
import codes.devslab.voya.utils.gallery_slider.SliderActivity;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TripDetailsActivity extends BaseActivity<TripDetailsContract.Presenter> implements TripDetailsContract.View {

    // Confirmation pop-up types
    private static final int REQUEST_START_TRIP = 1;
    /**
     * The start and end codes are also forwarded to presenter.startEndTrip as its type argument,
     * so their values are shared with the presenter side.
     */
    private static final int REQUEST_END_TRIP = 2;
    private static final int REQUEST_CANCEL_REQUEST = 404;
    private static final int REQUEST_REQUEST_TO_TRIP = 707;
    private static final int REQUEST_DELETE_TRIP = 708;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.trip_image_iv)
    KenBurnsView tripImageIv;
    @BindView(R.id.user_profile_iv)
    CircleImageView userProfileIv;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.user_rate_tv)
    TextView userRateTv;
    @BindView(R.id.from_tv)
    TextView fromTv;
    @BindView(R.id.to_tv)
    TextView toTv;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.seats_tv)
    TextView seatsTv;
    @BindView(R.id.cost_tv)
    TextView costTv;
    @BindView(R.id.pick_up_location_tv)
    TextView pickUpLocation;
    @BindView(R.id.btn)
    Button btn;
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.empty_view_container)
    View emptyViewContainer;
    @BindView(R.id.internet_error_view_container)
    View internetErrorViewContainer;
    @BindView(R.id.trip_details)
    View tripDetails;
    @BindView(R.id.trip_status_tv)
    TextView tripStatusTv;

    /**
     * Read from the intent with 0 as the default when the extra is absent; every presenter call on
     * this screen uses it.
     */
    private int tripID;
    /**
     * Chooses the owner or passenger layout of the button and status, decides whether the menu is
     * inflated, and is passed through to ProfileActivity.
     */
    private boolean isOwner;
    /**
     * Null until the first successful fetch; onTripImageClicked checks for that before using it.
     */
    private Trip trip;

    /**
     * Each is replaced by a new instance every time its pop-up is shown, and the success callbacks
     * dismiss the most recent one.
     */
    private PopUpHelper confirmationPopUp, editTripPopUp;

    /**
     * Assigned by initTripDatePicker and initTripTimePicker on each click, just before the picker
     * is created, capturing the text view to update.
     */
    private DatePickerDialog.OnDateSetListener tripDateListener;
    private TimePickerDialog.OnTimeSetListener tripTimeListener;
    /**
     * Hold the formatted picked values; empty means not picked yet, which the edit button rejects.
     */
    private String tripDate = "", tripTime = "";
    /**
     * Set in onCreateOptionsMenu; setTripDetails hides or shows its first two items by position in
     * the owner branch.
     */
    private Menu mMenu;

    /**
     * The extra keys used here must match the ones read in onCreate.
     */
    public static void open(Context context, int tripID, boolean isOwner) {
        Intent intent = new Intent(context, TripDetailsActivity.class);
        intent.putExtra("tripID", tripID);
        intent.putExtra("isOwner", isOwner);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_details);
        setUnBinder(ButterKnife.bind(this));
        tripID = getIntent().getIntExtra("tripID", 0);
        isOwner = getIntent().getBooleanExtra("isOwner", false);
        new TripDetailsPresenter(this);
        presenter.getTripDetails(tripID);
        setUpViews();
    }

    @Override
    protected void setUpViews() {
        // The title is left empty; the trip data fills the rest of the screen once loaded.
        UiUtils.setUpToolBar(getActivity(), toolbar, "", R.drawable.ic_back, null);
    }

    @Override
    public void onGetTripDetailsSuccess(Trip trip) {
        this.trip = trip;
        setTripDetails();
    }

    /**
     * Redraws the whole screen from trip, then shows the details container. Worked case: a
     * passenger whose request exists and whose trip has not started gets a visible cancel-request
     * button on an accent background; if the trip has started, the button is hidden and a green
     * started status shows instead.
     */
    private void setTripDetails() {
        ImageUtils.loadImageWithPicasso(getActivity(), trip.getImage(), R.color.gray, tripImageIv, true);

        // A null or empty user image clears the Glide target so that a previously loaded image is
        // not left showing.
        if (trip.getUser().getImage() != null && !trip.getUser().getImage().isEmpty()) {
            ImageUtils.loadImageWithGlide(getActivity(), trip.getUser().getImage(), R.drawable.ic_user_round, userProfileIv, true);
        } else {
            ImageUtils.clearGlideCache(getActivity(), userProfileIv);
        }

        // The final ProfileActivity flag is true only for a non-owner whose request was both made
        // and accepted.
        if (!isOwner && trip.is_requested_before() && trip.is_request_accepted()) {
            userProfileIv.setOnClickListener(v -> ProfileActivity.open(getActivity(), isOwner, trip.getUser().getId(), true));
        } else {
            userProfileIv.setOnClickListener(v -> ProfileActivity.open(getActivity(), isOwner, trip.getUser().getId(), false));
        }

        userNameTv.setText(trip.getUser().getFirst_name() + " " + trip.getUser().getLast_name());
        userRateTv.setText(String.valueOf(trip.getUser().getRate()));

        fromTv.setText(trip.getStart_city());
        toTv.setText(trip.getEnd_city());
        dateTv.setText(trip.getDate());
        timeTv.setText(trip.getTime());
        // Seats and cost are joined with a space and a localized unit string, so a seat count of 3
        // shows as "3 " followed by the seat text.
        seatsTv.setText(trip.getSeats() + " " + getActivity().getResources().getString(R.string.seat));
        costTv.setText(trip.getCost() + " " + getResources().getString(R.string.egp_person));
        pickUpLocation.setText(trip.getStart_location_details());

        // Owner branch: a started trip shows the end-trip button and a green status with both menu
        // items hidden; an ended trip hides the button, shows a red status and only the second
        // menu item; otherwise the start-trip button shows.
        if (isOwner) {                                                                  // owner
            if (trip.isTripStarted()) {
                tripStatusTv.setVisibility(View.GONE);
                btn.setVisibility(View.VISIBLE);
                hint.setVisibility(View.GONE);
                btn.setText(getResources().getString(R.string.end_trip));
                btn.setBackground(getResources().getDrawable(R.drawable.btn_accent));
                tripStatusTv.setVisibility(View.VISIBLE);
                tripStatusTv.setTextColor(getResources().getColor(R.color.green));
                tripStatusTv.setText(getResources().getString(R.string.trip_was_started));
                // Menu items are addressed by position in menu_trip_details, so reordering that
                // menu changes which items these lines hide.
                mMenu.getItem(0).setVisible(false);
                mMenu.getItem(1).setVisible(false);

            } else if (trip.isTripEnded()) {
                hint.setVisibility(View.GONE);
                btn.setVisibility(View.GONE);
                tripStatusTv.setVisibility(View.VISIBLE);
                tripStatusTv.setTextColor(getResources().getColor(R.color.red));
                tripStatusTv.setText(getResources().getString(R.string.trip_was_ended));
                mMenu.getItem(0).setVisible(false);
                mMenu.getItem(1).setVisible(true);

            } else {
                tripStatusTv.setVisibility(View.GONE);
                btn.setVisibility(View.VISIBLE);
                hint.setVisibility(View.GONE);
                btn.setText(getResources().getString(R.string.start_trip));
                btn.setBackground(getResources().getDrawable(R.drawable.btn_primary));
            }

        } else {                                                                        // passenger
            // Passenger branch: an ended trip wins over everything. Otherwise an existing request
            // gives cancel-request and a permitted request gives request-to-trip, with a started
            // trip showing the green status instead of either button. When no request exists and
            // none is allowed, button and hint are both hidden.
            if (trip.isTripEnded()) {
                tripStatusTv.setVisibility(View.VISIBLE);
                tripStatusTv.setTextColor(getResources().getColor(R.color.red));
                tripStatusTv.setText(getResources().getString(R.string.trip_was_ended));
                hint.setVisibility(View.GONE);
                btn.setVisibility(View.GONE);
            } else {
                tripStatusTv.setVisibility(View.GONE);
                if (trip.is_requested_before()) {
                    if (trip.isTripStarted()) {
                        hint.setVisibility(View.GONE);
                        btn.setVisibility(View.GONE);
                        tripStatusTv.setVisibility(View.VISIBLE);
                        tripStatusTv.setTextColor(getResources().getColor(R.color.green));
                        tripStatusTv.setText(getResources().getString(R.string.trip_was_started));
                    } else {
                        hint.setVisibility(View.GONE);
                        btn.setVisibility(View.VISIBLE);
                        tripStatusTv.setVisibility(View.GONE);
                        btn.setText(getResources().getString(R.string.cancel_request));
                        btn.setBackground(getResources().getDrawable(R.drawable.btn_accent));
                    }
                } else if (trip.can_request()) {
                    if (trip.isTripStarted()) {
                        hint.setVisibility(View.GONE);
                        btn.setVisibility(View.GONE);
                        tripStatusTv.setVisibility(View.VISIBLE);
                        tripStatusTv.setTextColor(getResources().getColor(R.color.green));
                        tripStatusTv.setText(getResources().getString(R.string.trip_was_started));
                    } else {
                        hint.setVisibility(View.GONE);
                        btn.setVisibility(View.VISIBLE);
                        btn.setText(getResources().getString(R.string.request_to_trip));
                        btn.setBackground(getResources().getDrawable(R.drawable.btn_primary));
                    }
                } else {
                    hint.setVisibility(View.GONE);
                    btn.setVisibility(View.GONE);
                }

            }
        }

        // Both calls end with the details container visible and both error containers hidden.
        hideEmptyView();
        hideInternetErrorView();
    }

    @Override
    public void onGetTripDetailsError(String error) {
        // Without connectivity the failure shows as the no-internet view; with connectivity it
        // shows as the empty view, whatever the error text says.
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            onError(getResources().getString(R.string.no_internet));
            showInternetErrorView();
        } else {
            showEmptyView();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Kept so that setTripDetails can toggle items later; true is returned whether or not
        // anything was inflated.
        mMenu = menu;
        MenuInflater inflater = getMenuInflater();
        if (isOwner) {
            inflater.inflate(R.menu.menu_trip_details, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, matched or not, is reported as handled by returning true.
        int id = item.getItemId();

        switch (id) {
            case R.id.action_edit_trip:
                showEditTripPopUp();
                return true;
            case R.id.action_delete_trip:
                // Delete passes isDeleteTrip as true, which showConfirmationPopUp requires
                // together with this type to pick the delete texts and action.
                showConfirmationPopUp(REQUEST_DELETE_TRIP, false, true);
                return true;
            default:
                return true;
        }
    }

    @Override
    public void onStartEndTripSuccess(int type) {
        // Dismisses the pop-up the start or end was confirmed from, then re-fetches so the button
        // moves to its next state.
        confirmationPopUp.dismiss();
        // Any type other than REQUEST_START_TRIP is reported as ended.
        if (type == REQUEST_START_TRIP)
            showMessage(getResources().getString(R.string.trip_started_successfully));
        else
            showMessage(getResources().getString(R.string.trip_ended_successfully));
        presenter.getTripDetails(tripID);
    }

    @Override
    public void onDeleteTripSuccess() {
        confirmationPopUp.dismiss();
        showMessage(getResources().getString(R.string.trip_deleted_successfully));
        // The static flag on MyTripsActivity is set before this screen finishes, as after an edit
        // or a cancelled request, so my trips reloads on return.
        MyTripsActivity.refreshUI = true;
        finish();
    }

    @Override
    public void onEditTripSuccess() {
        editTripPopUp.dismiss();
        showMessage(getResources().getString(R.string.trip_edited_successfully));
        // The re-fetch shows the edited date, time and pick-up location.
        MyTripsActivity.refreshUI = true;
        presenter.getTripDetails(tripID);
    }

    @Override
    public void onRequestToTripSuccess() {
        confirmationPopUp.dismiss();
        showMessage(getResources().getString(R.string.request_sent_successfully));
        // The re-fetch recomputes the button from the trip's request flags.
        presenter.getTripDetails(tripID);
    }

    /**
     * Each of these four helpers leaves exactly one of the details, empty and internet-error
     * containers visible.
     */
    private void showEmptyView() {
        internetErrorViewContainer.setVisibility(View.GONE);
        emptyViewContainer.setVisibility(View.VISIBLE);
        tripDetails.setVisibility(View.GONE);
    }

    private void hideEmptyView() {
        emptyViewContainer.setVisibility(View.GONE);
        tripDetails.setVisibility(View.VISIBLE);
        internetErrorViewContainer.setVisibility(View.GONE);
    }

    private void showInternetErrorView() {
        emptyViewContainer.setVisibility(View.GONE);
        internetErrorViewContainer.setVisibility(View.VISIBLE);
        tripDetails.setVisibility(View.GONE);
    }

    private void hideInternetErrorView() {
        emptyViewContainer.setVisibility(View.GONE);
        internetErrorViewContainer.setVisibility(View.GONE);
        tripDetails.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.view_passengers)
    public void onViewPassengersClicked() {
        // Passengers are fetched fresh on each click, and the result arrives in
        // onGetTripPassengersSuccess.
        presenter.getTripPassengers(tripID);
    }

    @Override
    public void onGetTripPassengersSuccess(List<TripPassenger> passengers) {
        // A new pop-up is built for each result; an empty list shows only the pop-up's empty view,
        // and otherwise the list is shown.
        PopUpHelper passengersPopUp = new PopUpHelper.Builder(this).setPopUpLayout(R.layout.pop_up_trip_passengers).setFocusable(true).create();
        View passengersContainer = passengersPopUp.getPopUpView().findViewById(R.id.passengers_container);
        View emptyView = passengersPopUp.getPopUpView().findViewById(R.id.empty_view_container);
        RecyclerView passengersRecyclerView = passengersPopUp.getPopUpView().findViewById(R.id.passengers_recycler_view);
        if (passengers.size() == 0) {
            passengersContainer.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            passengersContainer.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            UiUtils.configRecyclerView(getActivity(), passengersRecyclerView, true);
            TripPassengersAdapter passengersAdapter = new TripPassengersAdapter(getActivity(), passengers);
            passengersRecyclerView.setAdapter(passengersAdapter);
            // Tapping a passenger opens their profile, passing true as the owner flag only when
            // that passenger is the logged-in user.
            passengersAdapter.setTripPassengersListener(passengerID -> ProfileActivity.open(getActivity(), (UserManager.getInstance().getLoggedInUserID() == passengerID), passengerID, false));
        }
        passengersPopUp.getPopUpView().findViewById(R.id.close_iv).setOnClickListener(v -> passengersPopUp.dismiss());
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        // The action is chosen by comparing the button's current text with the strings
        // setTripDetails assigns, so both places must use the same resources; a text that matches
        // none of them does nothing.
        if (btn.getText().equals(getResources().getString(R.string.start_trip)))
            showConfirmationPopUp(REQUEST_START_TRIP, false, false);
        else if (btn.getText().equals(getResources().getString(R.string.end_trip)))
            showConfirmationPopUp(REQUEST_END_TRIP, false, false);
        else if (btn.getText().equals(getResources().getString(R.string.request_to_trip)))
            showConfirmationPopUp(REQUEST_REQUEST_TO_TRIP, true, false);
        else if (btn.getText().equals(getResources().getString(R.string.cancel_request)))
            showConfirmationPopUp(REQUEST_CANCEL_REQUEST, false, false);
    }

    @Override
    public void onCancelRequestSuccess() {
        // Unlike the other actions, no message is shown here; the refresh flag and the re-fetch
        // update both screens.
        confirmationPopUp.dismiss();
        MyTripsActivity.refreshUI = true;
        presenter.getTripDetails(tripID);
    }

    @OnClick(R.id.trip_image_iv)
    public void onTripImageClicked() {
        // Ignored before the trip has loaded or when it has no image; otherwise a one-item list is
        // opened in the slider.
        if (trip != null && trip.getImage() != null && !trip.getImage().isEmpty()) {
            List<String> tripImageList = new ArrayList<>();
            tripImageList.add(trip.getImage());
            SliderActivity.open(getActivity(), tripImageList);
        }
    }

    /**
     * Type and both flags must all agree for the request, delete and cancel cases. Any other call
     * with REQUEST_START_TRIP gets the start texts, and every remaining combination falls to the
     * end texts. Example: onViewClicked's end case passes (2, false, false), fails all four tests,
     * shows the end texts, and on confirm calls startEndTrip(tripID, 2).
     */
    private void showConfirmationPopUp(int type, boolean isRequestToTrip, boolean isDeleteTrip) {
        confirmationPopUp = new PopUpHelper.Builder(this).setPopUpLayout(R.layout.pop_up_trip_confirmation).setFocusable(true).create();
        TextView header = confirmationPopUp.getPopUpView().findViewById(R.id.header);
        TextView body = confirmationPopUp.getPopUpView().findViewById(R.id.body);
        Button confirmBtn = confirmationPopUp.getPopUpView().findViewById(R.id.confirm);
        if (isRequestToTrip && type == REQUEST_REQUEST_TO_TRIP && !isDeleteTrip) {
            header.setText(getResources().getString(R.string.request_to_trip));
            confirmBtn.setText(getResources().getString(R.string.request_to_trip));
            body.setText(getResources().getString(R.string.sure_request_trip));
        } else if (!isRequestToTrip && type == REQUEST_DELETE_TRIP && isDeleteTrip) {
            header.setText(getResources().getString(R.string.delete_trip));
            confirmBtn.setText(getResources().getString(R.string.delete_trip));
            body.setText(getResources().getString(R.string.sure_delete_trip));
        } else if (!isRequestToTrip && type == REQUEST_CANCEL_REQUEST && !isDeleteTrip) {
            header.setText(getResources().getString(R.string.cancel_request));
            confirmBtn.setText(getResources().getString(R.string.cancel_request));
            body.setText(getResources().getString(R.string.sure_cancel_request));
        } else if (type == REQUEST_START_TRIP) {
            header.setText(getResources().getString(R.string.start_trip));
            confirmBtn.setText(getResources().getString(R.string.start_trip));
            body.setText(getResources().getString(R.string.sure_start_trip));
        } else {
            header.setText(getResources().getString(R.string.end_trip));
            confirmBtn.setText(getResources().getString(R.string.end_trip));
            body.setText(getResources().getString(R.string.sure_end_trip));

        }
        confirmationPopUp.getPopUpView().findViewById(R.id.close_iv).setOnClickListener(v -> confirmationPopUp.dismiss());
        // The confirm branches repeat the first three text tests; every other combination, start
        // and end alike, goes to startEndTrip with the raw type.
        confirmBtn.setOnClickListener(v -> {
            if (isRequestToTrip && type == REQUEST_REQUEST_TO_TRIP && !isDeleteTrip) {
                presenter.requestToTrip(tripID);
            } else if (!isRequestToTrip && type == REQUEST_DELETE_TRIP && isDeleteTrip) {
                presenter.deleteTrip(tripID);
            } else if (!isRequestToTrip && type == REQUEST_CANCEL_REQUEST && !isDeleteTrip) {
                presenter.cancelRequest(tripID);
            } else {
                presenter.startEndTrip(tripID, type);
            }
        });
    }

    private void showEditTripPopUp() {
        // Reset on each opening so that values picked in an earlier, dismissed pop-up cannot pass
        // validation.
        tripDate = "";
        tripTime = "";
        editTripPopUp = new PopUpHelper.Builder(this).setPopUpLayout(R.layout.pop_up_edit_trip).setFocusable(true).create();
        TextView tripDateTv = editTripPopUp.getPopUpView().findViewById(R.id.trip_date_tv);
        TextView tripTimeTv = editTripPopUp.getPopUpView().findViewById(R.id.trip_time_tv);
        Button editTripBtn = editTripPopUp.getPopUpView().findViewById(R.id.edit_trip);
        EditText pickUpLocationTv = editTripPopUp.getPopUpView().findViewById(R.id.pick_up_location_et);

        // The listener is built before newInstance so the dialog receives the current one; the
        // picker opens on today, with tomorrow as the earliest selectable day.
        tripDateTv.setOnClickListener(v -> {
            initTripDatePicker(tripDateTv);
            Calendar now = Calendar.getInstance();
            DatePickerDialog dpd = DatePickerDialog.newInstance(
                    tripDateListener,
                    now.get(Calendar.YEAR), // Initial year selection
                    now.get(Calendar.MONTH), // Initial month selection
                    now.get(Calendar.DAY_OF_MONTH) // Initial day selection
            );
            dpd.show(getActivity().getFragmentManager(), "trip_date_layout");
            Calendar date = Calendar.getInstance();
            date.add(Calendar.DAY_OF_YEAR, 1);
            dpd.setMinDate(date);
        });

        tripTimeTv.setOnClickListener(v -> {
            initTripTimePicker(tripTimeTv);
            Calendar now = Calendar.getInstance();
            // Opens at the current hour with the minute set to 0, in 12-hour mode.
            TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                    tripTimeListener,
                    now.get(Calendar.HOUR_OF_DAY),
                    0,
                    false
            );
            timePickerDialog.setVersion(TimePickerDialog.Version.VERSION_1);
            timePickerDialog.show(getFragmentManager(), "trip_time_layout");
        });

        editTripPopUp.getPopUpView().findViewById(R.id.close_iv).setOnClickListener(v -> editTripPopUp.dismiss());
        // Date, time and a non-blank pick-up location are checked in that order, and only the
        // first missing one is reported. The trimmed location is sent with the logged-in user id
        // and the trip id.
        editTripBtn.setOnClickListener(v -> {
            if (tripDate.isEmpty()) {
                onError(getResources().getString(R.string.select_trip_date));
                return;
            }

            if (tripTime.isEmpty()) {
                onError(getResources().getString(R.string.select_trip_time));
                return;
            }

            if (pickUpLocationTv.getText().toString().trim().isEmpty()) {
                onError(getResources().getString(R.string.enter_pick_up_location));
                return;
            }

            presenter.editTrip(new EditTripRequest(UserManager.getInstance().getLoggedInUserID(), tripID, tripDate, tripTime, pickUpLocationTv.getText().toString().trim()));
        });
    }

    private void initTripDatePicker(TextView tripDateTv) {
        // Formats the picked day as a two-digit day, the full month name and a four-digit year;
        // Locale.US keeps the month name in English whatever the device language.
        tripDateListener = (view, year, monthOfYear, dayOfMonth) -> {
            Calendar calendar = Calendar.getInstance();
            // calendar.set keeps the current time of day, but only the date part is formatted.
            calendar.set(year, monthOfYear, dayOfMonth);
            Date date = calendar.getTime();
            tripDate = new SimpleDateFormat("dd MMMM yyyy", Locale.US).format(date);
            tripDateTv.setText(tripDate);
        };
    }

    private void initTripTimePicker(TextView tripTimeTv) {
        // Formats on a 12-hour clock with an AM/PM marker: hourOfDay 14 and minute 30 give "02:30
        // PM", and 0 and 5 give "12:05 AM".
        tripTimeListener = (view, hourOfDay, minute, second) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, second);
            tripTime = new SimpleDateFormat("hh:mm a", Locale.US).format(calendar.getTime());
            tripTimeTv.setText(tripTime);
        };
    }
}
