/*
 * Shows a refreshable list of notifications and lets the user act on each one: open a trip or a
 * profile, delete it, accept or reject a request, or rate a driver. onCreate creates a
 * NotificationsPresenter with this view and starts the first fetch, and calls then go through the
 * inherited presenter field. The presenter's callbacks switch between the list, the empty view and
 * the no-internet view, and turn the refresh spinner off. Taps reported by the adapter either
 * navigate at once, go to the presenter, or open a pop-up whose button calls the presenter. The
 * pop-up fields are shared between the methods that show the pop-ups and the result callbacks that
 * dismiss them.
 */
package codes.devslab.voya.ui.notifications;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import codes.devslab.voya.R;
import codes.devslab.voya.data.UserManager;
import codes.devslab.voya.data.entity.Notification;
import codes.devslab.voya.data.enums.RequestTypeStats;
import codes.devslab.voya.ui.base.BaseActivity;
import codes.devslab.voya.ui.home.HomeActivity;
import codes.devslab.voya.ui.profile.ProfileActivity;
import codes.devslab.voya.ui.trip_details.TripDetailsActivity;
import codes.devslab.voya.utils.ImageUtils;
import codes.devslab.voya.utils.NetworkUtils;
import codes.devslab.voya.utils.PopUpHelper;
import codes.devslab.voya.utils.UiUtils;

import com.willy.ratingbar.RotationRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class NotificationsActivity extends BaseActivity<NotificationsContract.Presenter> implements NotificationsContract.View {

    /**
     * Holds the last list the presenter delivered. The adapter starts with this empty list and is
     * given later lists through replaceData.
     */
    private List<Notification> notificationsList = new ArrayList<>();
    private NotificationsAdapter notificationsAdapter;
    /**
     * Kept so that onRateDriverSuccess and onRateDriverError can dismiss the pop-up made by the
     * latest rate tap.
     */
    private PopUpHelper rateTripPopUp;
    /**
     * True only when the launch intent carried fromSplash set to true; it decides what Back does.
     */
    private boolean fromSplash;
    /**
     * Kept so that the accept/reject result callbacks can dismiss the pop-up made by the latest
     * accept or reject tap.
     */
    private PopUpHelper acceptRejectPopUp;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.empty_view_container)
    View emptyViewContainer;

    @BindView(R.id.internet_error_view_container)
    View internetErrorViewContainer;

    @BindView(R.id.notifications_recycler_view)
    RecyclerView notificationsRecyclerView;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.notifications_container)
    View notificationsContainer;


    /**
     * Starts the screen without the fromSplash extra, so the flag reads false and Back works as
     * usual.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, NotificationsActivity.class);
        context.startActivity(intent);
    }

    /**
     * With fromSplash true, Back later opens HomeActivity and finishes this screen instead of
     * returning to the previous one.
     */
    public static void open(Context context, boolean fromSplash) {
        Intent intent = new Intent(context, NotificationsActivity.class);
        intent.putExtra("fromSplash", fromSplash);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        // Views must be bound before anything below touches swipeRefresh or the other bound
        // fields.
        setUnBinder(ButterKnife.bind(this));
        new NotificationsPresenter(this);
        fromSplash = getIntent().getBooleanExtra("fromSplash", false);
        swipeRefresh.setColorSchemeResources(R.color.colorAccent);
        // The spinner is shown before the first fetch, and each result callback turns it off.
        swipeRefresh.setRefreshing(true);
        // setUpViews must have created the adapter before onGetNotificationsSuccess runs, because
        // that callback uses the adapter.
        presenter.getNotifications();
        setUpViews();
    }

    @Override
    protected void setUpViews() {
        UiUtils.setUpToolBar(getActivity(), toolbar, getResources().getString(R.string.notifications), R.drawable.ic_back, null);
        initNotificationsRecyclerView();
        // Pull-to-refresh repeats the same fetch, and the result callbacks clear the spinner
        // again.
        swipeRefresh.setOnRefreshListener(() -> {
            swipeRefresh.setRefreshing(true);
            presenter.getNotifications();
        });
    }


    private void initNotificationsRecyclerView() {
        UiUtils.configRecyclerView(getActivity(), notificationsRecyclerView, true);
        // The adapter gets the current list reference, which is empty until the first successful
        // load.
        notificationsAdapter = new NotificationsAdapter(getActivity(), notificationsList);
        notificationsRecyclerView.setAdapter(notificationsAdapter);
        // Trip and profile taps navigate at once. Accept, reject and rate open a pop-up first.
        // Delete goes straight to the presenter with no confirmation.
        NotificationsAdapter.NotificationsListener notificationsListener = new NotificationsAdapter.NotificationsListener() {
            @Override
            public void onTripClicked(int tripId) {
                TripDetailsActivity.open(getActivity(), tripId, false);
            }

            @Override
            public void onDeleteNotificationClicked(int notificationId) {
                presenter.deleteNotification(notificationId);
            }

            @Override
            public void onProfileClicked(int userId) {
                ProfileActivity.open(getActivity(), false, userId, false);
            }

            @Override
            public void onAcceptClicked(int tripId, int requestId, int notificationId) {
                showAcceptRejectPopUp(tripId, requestId, RequestTypeStats.ACCEPT, notificationId);
            }

            @Override
            public void onRejectClicked(int tripId, int requestId, int notificationId) {
                showAcceptRejectPopUp(tripId, requestId, RequestTypeStats.REJECT, notificationId);
            }

            @Override
            public void onRateClicked(int tripId, String driverName, String driverImage, int notificationId) {
                showRateTripPopUp(tripId, driverName, driverImage, notificationId);
            }
        };
        notificationsAdapter.setNotificationsListener(notificationsListener);

    }

    /**
     * Builds a fresh pop-up on each tap and stores it so the result callbacks can dismiss it.
     * ACCEPT shows the accept texts. Any other value shows the reject texts.
     */
    private void showAcceptRejectPopUp(int tripId, int requestId, int status, int notificationId) {
        acceptRejectPopUp = new PopUpHelper.Builder(this)
                .setPopUpLayout(R.layout.pop_up_accept_reject_trip)
                .create();
        // The views are looked up in the pop-up that was just created, so each tap gets its own
        // header, body and confirm button.
        TextView headerTv = acceptRejectPopUp.getPopUpView().findViewById(R.id.header_tv);
        TextView bodyTv = acceptRejectPopUp.getPopUpView().findViewById(R.id.body_tv);
        Button confirmBtn = acceptRejectPopUp.getPopUpView().findViewById(R.id.confirm_btn);
        if (status == RequestTypeStats.ACCEPT) {
            headerTv.setText(getResources().getString(R.string.accept_request));
            bodyTv.setText(getResources().getString(R.string.sure_accept));
            confirmBtn.setText(getResources().getString(R.string.accept));
        } else {
            headerTv.setText(getResources().getString(R.string.reject_request));
            bodyTv.setText(getResources().getString(R.string.sure_reject));
            confirmBtn.setText(getResources().getString(R.string.reject));
        }
        // The pop-up stays open while the presenter works. onAcceptRejectRequestSuccess or
        // onAcceptRejectRequestError dismisses it.
        confirmBtn.setOnClickListener(v -> {
            presenter.acceptRejectTripRequest(tripId, requestId, status, notificationId);
        });
        acceptRejectPopUp.getPopUpView().findViewById(R.id.close_iv).setOnClickListener(v -> acceptRejectPopUp.dismiss());
    }

    /**
     * Fills a new rate pop-up with the driver's photo, using a round user icon as the placeholder,
     * and the driver's name. The submit button sends the rating only when a non-zero rating is
     * chosen.
     */
    private void showRateTripPopUp(int tripId, String driverName, String driverImage, int notificationId) {
        rateTripPopUp = new PopUpHelper.Builder(this)
                .setPopUpLayout(R.layout.pop_up_rate_trip)
                .create();
        CircleImageView driverImageCv = rateTripPopUp.getPopUpView().findViewById(R.id.user_image_iv);
        TextView driverNameTv = rateTripPopUp.getPopUpView().findViewById(R.id.driver_name);
        Button submitBtn = rateTripPopUp.getPopUpView().findViewById(R.id.submit_btn);
        RotationRatingBar ratingBar = rateTripPopUp.getPopUpView().findViewById(R.id.simple_rating_bar);
        ImageUtils.loadImageWithPicasso(getActivity(), driverImage, R.drawable.ic_user_round, driverImageCv, true);
        driverNameTv.setText(driverName);
        submitBtn.setOnClickListener(v -> {
            // A rating of exactly 0 means nothing was picked, so a message is shown and the pop-up
            // stays open. A rating of 3.5, for example, goes to rateDriver as 3.5.
            if (ratingBar.getRating() == 0.0F) {
                showMessage(getActivity().getResources().getString(R.string.rate_empty));
            } else {
                presenter.rateDriver(tripId, ratingBar.getRating(), notificationId);
            }

        });
        rateTripPopUp.getPopUpView().findViewById(R.id.close_iv).setOnClickListener(v -> rateTripPopUp.dismiss());
    }


    @Override
    public void onGetNotificationsSuccess(List<Notification> notificationsList) {
        this.notificationsList = notificationsList;
        if (this.notificationsList.size() != 0) {
            notificationsAdapter.replaceData(notificationsList);
            hideEmptyView();
            hideInternetErrorView();
        } else {
            showEmptyView();
        }
        swipeRefresh.setRefreshing(false);
        // Resets the stored notification count to 0 after every successful load, including an
        // empty one.
        UserManager.getInstance().setNotificationCount(0);
    }

    /**
     * ACCEPT shows the accept message and any other value shows the reject message. The list is
     * then reloaded from the presenter.
     */
    @Override
    public void onAcceptRejectRequestSuccess(int status) {
        acceptRejectPopUp.dismiss();
        if (status == RequestTypeStats.ACCEPT)
            showMessage(getResources().getString(R.string.accept_successfully));
        else
            showMessage(getResources().getString(R.string.reject_successfully));

        presenter.getNotifications();
    }

    @Override
    public void onAcceptRejectRequestError(String msg) {
        // The pop-up closes on failure as well, so the user has to tap accept or reject again to
        // retry.
        acceptRejectPopUp.dismiss();
        onError(msg);
    }


    @Override
    public void onRateDriverSuccess() {
        // Closes the rate pop-up, shows a confirmation and reloads, so the list reflects the
        // rating.
        rateTripPopUp.dismiss();
        showMessage(getResources().getString(R.string.trip_rated_successfully));
        presenter.getNotifications();
    }

    @Override
    public void onRateDriverError(String msg) {
        rateTripPopUp.dismiss();
        onError(msg);
    }

    @Override
    public void onGetNotificationsError(String msg) {
        // With no connection, the no-internet message and view appear. With a connection, the
        // empty view is shown. The msg argument is not displayed in either case.
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            onError(getResources().getString(R.string.no_internet));
            showInternetErrorView();
        } else
            showEmptyView();
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void onDeleteNotificationSuccess() {
        // Nothing is removed locally; the reload brings back the list without the deleted row.
        showMessage(getResources().getString(R.string.notification_deleted));
        presenter.getNotifications();
    }


    /**
     * Each of the four helpers below sets all three containers, so after any one of them exactly
     * one of the list, the empty view and the no-internet view is visible.
     */
    private void showEmptyView() {
        internetErrorViewContainer.setVisibility(View.GONE);
        emptyViewContainer.setVisibility(View.VISIBLE);
        notificationsContainer.setVisibility(View.GONE);
    }

    private void hideEmptyView() {
        emptyViewContainer.setVisibility(View.GONE);
        notificationsContainer.setVisibility(View.VISIBLE);
        internetErrorViewContainer.setVisibility(View.GONE);
    }

    private void showInternetErrorView() {
        emptyViewContainer.setVisibility(View.GONE);
        internetErrorViewContainer.setVisibility(View.VISIBLE);
        notificationsContainer.setVisibility(View.GONE);
    }

    private void hideInternetErrorView() {
        emptyViewContainer.setVisibility(View.GONE);
        internetErrorViewContainer.setVisibility(View.GONE);
        notificationsContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // When the screen was opened with fromSplash, Back opens HomeActivity and finishes this
        // screen instead of taking the default Back action.
        if (fromSplash) {
            HomeActivity.open(getActivity());
            finish();
        }
        else
            super.onBackPressed();
    }
}
