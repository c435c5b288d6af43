/*
 * Drives the notifications screen: each public method shows the view's loading state, sends one
 * request through the shared ApiClient service, and reports the outcome back to the view. The
 * request runs on the io scheduler, and observeOn moves the result to the Android main thread
 * before any view method is called. A response whose Status is true goes to that method's success
 * callback. Otherwise its Message goes to an error callback, and hideLoading follows in every
 * branch, including a stream error. Each subscription is added to the disposables that
 * BasePresenter holds, and the constructor hands this presenter to the view through setPresenter.
 */
package codes.devslab.voya.ui.notifications;

import codes.devslab.voya.data.UserManager;
import codes.devslab.voya.data.network.ApiClient;
import codes.devslab.voya.data.network.request.AcceptRejectTripRequest;
import codes.devslab.voya.data.network.request.RateTripOwnerRequest;
import codes.devslab.voya.data.network.response.BaseResponse;
import codes.devslab.voya.data.network.response.NotificationsResponse;
import codes.devslab.voya.ui.base.BasePresenter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

class NotificationsPresenter extends BasePresenter<NotificationsContract.View> implements NotificationsContract.Presenter {

    @Override
    public void getNotifications() {

        getMvpView().showLoading();

        // The logged-in user's ID is read from UserManager at call time, so it reflects whoever is
        // signed in when the screen asks for notifications.
        Flowable<NotificationsResponse> notificationsResponseFlowable = ApiClient.getInstance().getApiService().getNotifications(UserManager.getInstance().getLoggedInUserID());

        // subscribeOn keeps the network call off the main thread, and observeOn is needed because
        // every callback below touches views, which must happen on the UI thread.
        getDisposables().add(notificationsResponseFlowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {
                    // Status false is a failure reported by the server and is passed on with its
                    // Message. Transport or parsing failures reach doOnError, which passes an
                    // empty message, so the view can show its no-internet view when offline.
                    if (response.Status) {
                        getMvpView().onGetNotificationsSuccess(response.getInnerData());
                    } else {
                        getMvpView().onGetNotificationsError(response.Message);
                    }
                    getMvpView().hideLoading();
                })
                .doOnError(e -> {
                    getMvpView().onGetNotificationsError("");
                    // The failure is only printed to standard output; the view receives an empty
                    // message rather than the exception text.
                    System.out.println("load---------------"+e.getMessage());
                    getMvpView().hideLoading();
                }).subscribe());
    }

    @Override
    public void acceptRejectTripRequest(int tripId, int requestId, int status, int notificationId) {

        getMvpView().showLoading();

        Flowable<BaseResponse> flowable
                = ApiClient.getInstance().getApiService()
                .acceptRejectTripRequest(new AcceptRejectTripRequest(UserManager.getInstance().getLoggedInUserID(), tripId, requestId, status, notificationId));

        getDisposables().add(flowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {
                    if (response.Status) {
                        // The status is handed back so the view can tell an accept from a reject.
                        getMvpView().onAcceptRejectRequestSuccess(status);
                    } else {
                        getMvpView().onAcceptRejectRequestError(response.Message);
                    }
                    getMvpView().hideLoading();
                })
                .doOnError(e -> {
                    // Stream errors here go to the general onApiFail callback, unlike
                    // getNotifications, which reports them through its own error method.
                    getMvpView().onApiFail();
                    getMvpView().hideLoading();
                }).subscribe());
    }

    @Override
    public void rateDriver(int tripId, double rating, int notificationId) {

        getMvpView().showLoading();

        Flowable<BaseResponse> flowable
                = ApiClient.getInstance().getApiService()
                .rateDriver(new RateTripOwnerRequest(UserManager.getInstance().getLoggedInUserID(), tripId, rating, notificationId));

        getDisposables().add(flowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {
                    if (response.Status) {
                        getMvpView().onRateDriverSuccess();
                    } else {
                        getMvpView().onRateDriverError(response.Message);
                    }
                    getMvpView().hideLoading();
                })
                .doOnError(e -> {
                    getMvpView().onApiFail();
                    getMvpView().hideLoading();
                }).subscribe());
    }

    @Override
    public void deleteNotification(int notificationId) {

        getMvpView().showLoading();

        Flowable<BaseResponse> baseResponseFlowable
                = ApiClient.getInstance().getApiService()
                .deleteNotification(notificationId, UserManager.getInstance().getLoggedInUserID());

        getDisposables().add(baseResponseFlowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {
                    if (response.Status) {
                        getMvpView().onDeleteNotificationSuccess();
                    } else {
                        getMvpView().onError(response.Message);
                    }
                    getMvpView().hideLoading();
                })
                .doOnError(e -> {
                    getMvpView().onApiFail();
                    System.out.println("delete---------------"+e.getMessage());
                    getMvpView().hideLoading();
                }).subscribe());
    }

    /**
     * The super call stores the view, and setPresenter then gives the view this instance, so
     * constructing the presenter is enough to wire both sides together.
     */
    NotificationsPresenter(NotificationsContract.View mvpView) {
        super(mvpView);
        mvpView.setPresenter(this);
    }
}
