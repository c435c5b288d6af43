/*
 * Runs the profile screen's network calls through ApiClient and reports each result to the view.
 * Every method shows loading, builds a Flowable request, subscribes on the io scheduler, observes
 * on the main thread, and adds the subscription to the base presenter's disposables. On a
 * response, the Status flag picks the success or the error callback, and loading is hidden; a
 * stream error calls onApiFail instead. Updates are sent for the logged-in user's id from
 * UserManager, and responses that carry user data refresh the cached logged-in user. Logout
 * reports onLogOut whether the request succeeds or fails.
 */
package codes.devslab.voya.ui.profile;

import codes.devslab.voya.data.UserManager;
import codes.devslab.voya.data.network.ApiClient;
import codes.devslab.voya.data.network.request.ChangeImageRequest;
import codes.devslab.voya.data.network.request.ChangePasswordRequest;
import codes.devslab.voya.data.network.request.GetUserByIdRequest;
import codes.devslab.voya.data.network.response.AuthenticationResponse;
import codes.devslab.voya.data.network.response.BaseResponse;
import codes.devslab.voya.ui.base.BasePresenter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

class ProfilePresenter extends BasePresenter<ProfileContract.View> implements ProfileContract.Presenter {

    /**
     * Registers itself with the view, so constructing the presenter is all it takes to connect
     * both sides.
     */
    ProfilePresenter(ProfileContract.View view) {
        super(view);
        view.setPresenter(this);
    }

    @Override
    public void getUserData(int userId) {
        getMvpView().showLoading();
        // Turns off token sending on the shared ApiClient singleton before building this request,
        // so the user lookup is made without the token.
        Flowable<AuthenticationResponse> call = ApiClient.getInstance()
                .setSendToken(false)
                .getApiService()
                .getUserData(new GetUserByIdRequest(userId));
        // Stored with the presenter's other subscriptions so the base presenter keeps hold of it.
        getDisposables().add(call
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {
                    if (response.Status) {
                        getMvpView().onGetUserDataSuccess(response.getInnerData());
                        // The cached user is replaced only when the fetched profile is the
                        // logged-in user's own; for example, with userId 7 while logged in as 7
                        // the cache is updated, and for userId 9 it is not.
                        if (userId == UserManager.getInstance().getLoggedInUserID()) {
                            UserManager.getInstance().setLoggedInUser(response.getInnerData());
                        }
                    } else {
                        getMvpView().onGetUserDataError(response.Message);
                    }
                    // Runs after either branch, so loading ends whether Status was true or false.
                    getMvpView().hideLoading();
                })
                .doOnError(e -> {
                    // Handles transport or parsing failures, which differ from a Status false
                    // reply that carries a Message.
                    getMvpView().onApiFail();
                    getMvpView().hideLoading();
                })
                .subscribe());
        // Token sending is turned back on right after subscribing rather than in the callbacks, so
        // calls built later on the singleton include the token again.
        ApiClient.getInstance()
                .setSendToken(true);
    }

    @Override
    public void updateProfileImage(String image) {
        getMvpView().showLoading();
        Flowable<AuthenticationResponse> call = ApiClient
                .getInstance()
                .getApiService()
                .updateProfileImage(new ChangeImageRequest(UserManager.getInstance().getLoggedInUserID(), image));
        getDisposables().add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {
                    if (response.Status) {
                        getMvpView().onUpdateUserImageSuccess();
                    } else {
                        getMvpView().onUpdateUserImageError(response.Message);
                    }
                    getMvpView().hideLoading();
                })
                .doOnError(e -> {
                    getMvpView().onApiFail();
                    System.out.println("------IMAGE--------" + e.getMessage());
                    getMvpView().hideLoading();
                })
                .subscribe());
    }

    @Override
    public void updateUserStatus(String status) {
        getMvpView().showLoading();
        Flowable<AuthenticationResponse> call = ApiClient
                .getInstance()
                .getApiService()
                .updateStatus(status, UserManager.getInstance().getLoggedInUserID());
        getDisposables().add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {
                    if (response.Status) {
                        // The view is told the status that was requested, while the cache is
                        // refreshed from the user data in the response.
                        getMvpView().onUpdateUserStatusSuccess(status);
                        UserManager.getInstance().setLoggedInUser(response.getInnerData());
                    } else {
                        getMvpView().onUpdateUserStatusError(response.Message);
                    }
                    getMvpView().hideLoading();
                })
                .doOnError(e -> {
                    getMvpView().onApiFail();
                    System.out.println("------STATUS--------" + e.getMessage());
                    getMvpView().hideLoading();
                })
                .subscribe());
    }

    @Override
    public void updateUserPassword(String oldPassword, String newPassword) {
        getMvpView().showLoading();
        // The reply is a BaseResponse with no user data, so the cached user is left unchanged on
        // success.
        Flowable<BaseResponse> call = ApiClient
                .getInstance()
                .getApiService()
                .changePassword(new ChangePasswordRequest(UserManager.getInstance().getLoggedInUserID(), oldPassword, newPassword));
        getDisposables().add(call
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {
                    if (response.Status) {
                        getMvpView().onUpdateUserPasswordSuccess();
                    } else {
                        getMvpView().onUpdateUserPasswordError(response.Message);
                    }
                    getMvpView().hideLoading();
                })
                .doOnError(e -> {
                    getMvpView().onApiFail();
                    System.out.println("------PASSWORD--------" + e.getMessage());
                    getMvpView().hideLoading();
                })
                .subscribe());
    }

    @Override
    public void logOut() {
        getMvpView().showLoading();
        Flowable<BaseResponse> call = ApiClient
                .getInstance()
                .getApiService()
                .logOut(UserManager.getInstance().getLoggedInUserID());
        getDisposables().add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {
                    // Ignores Status: any reply counts as logged out.
                    getMvpView().onLogOut();
                    getMvpView().hideLoading();
                })
                .doOnError(e -> {
                    System.out.println("------LOGOUT--------" + e.getMessage());
                    getMvpView().hideLoading();
                    // A failed request still logs the user out, so logout can never be blocked by
                    // a network error; here loading is hidden before onLogOut, the reverse of the
                    // success path.
                    getMvpView().onLogOut();
                })
                .subscribe());
    }
}
