/*
 * Backs the home screen with two server calls for the logged-in user: registering this device's
 * push token tagged as Android, and fetching a notification count that goes to the view's success
 * or error callback. The constructor passes the presenter to the view through setPresenter, so the
 * view must exist first. Each request runs on the io scheduler, its result is handled on the
 * Android main thread, and its Disposable is added to the collection kept by BasePresenter.
 */
package codes.devslab.voya.ui.home;

import codes.devslab.voya.data.UserManager;
import codes.devslab.voya.data.enums.DeviceType;
import codes.devslab.voya.data.network.ApiClient;
import codes.devslab.voya.data.network.request.PushTokenRequest;
import codes.devslab.voya.data.network.response.BaseResponse;
import codes.devslab.voya.data.network.response.NotificationsCountResponse;
import codes.devslab.voya.ui.base.BasePresenter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    HomePresenter(HomeContract.View view) {
        super(view);
        view.setPresenter(this);
    }

    @Override
    public void pushDeviceToken(String fireBaseToken) {

        // The user id is read from UserManager when this runs, so it belongs to whoever is logged
        // in at that moment.
        Flowable<BaseResponse> flowable = ApiClient.getInstance().getApiService().pushToken(
                new PushTokenRequest(UserManager.getInstance().getLoggedInUserID(), fireBaseToken, DeviceType.ANDROID));
        // Neither the response nor an error reaches the view; this subscription only sends the
        // request.
        getDisposables().add(
                flowable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(o -> {
                            //success
                        })
                        .doOnError(t -> {
                            // fail
                        })
                        .subscribe()
        );
    }

    @Override
    public void getNotificationsCount() {

        Flowable<NotificationsCountResponse> notificationCount = ApiClient.getInstance().getApiService()
                .getNotificationsCount(UserManager.getInstance().getLoggedInUserID());
        getDisposables().add(
                notificationCount.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(response -> {
                            // A response with a false Status and a failed request look the same to
                            // the view: both end in onGetNotificationCountError, and no message is
                            // passed.
                            if (response.Status) {
                                getMvpView().onGetNotificationCountSuccess(response.getInnerData());
                            } else {
                                getMvpView().onGetNotificationCountError();
                            }
                        })
                        .doOnError(t -> {
                            // fail
                            getMvpView().onGetNotificationCountError();
                        })
                        .subscribe()
        );

    }
}
