/*
 * Validates the login input and, when it passes, sends the credentials to the server, saves the
 * returned user and token, and tells the view. The checks run in a fixed order and stop at the
 * first failure. As a result, each call produces at most one of onMailEmpty, onMailNotValid or
 * onPasswordEmpty, and nothing is sent unless all checks pass.
 */
package codes.devslab.voya.ui.login;

import android.text.TextUtils;

import codes.devslab.voya.data.UserManager;
import codes.devslab.voya.data.network.ApiClient;
import codes.devslab.voya.data.network.request.LogInRequest;
import codes.devslab.voya.data.network.response.AuthenticationResponse;
import codes.devslab.voya.ui.base.BasePresenter;
import codes.devslab.voya.utils.CommonUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

class LogInPresenter extends BasePresenter<LogInContract.View> implements LogInContract.Presenter {
    LogInPresenter(LogInContract.View view) {
        super(view);
        view.setPresenter(this);
    }

    @Override
    public void logIn(String mail, String password) {
        // Example: an empty mail with an empty password reports only onMailEmpty; the password
        // error shows up on a later attempt, once the mail passes.
        if (TextUtils.isEmpty(mail)) {
            getMvpView().onMailEmpty();
        } else if (!CommonUtils.isEmailValid(mail)) {
            getMvpView().onMailNotValid();
        } else if (TextUtils.isEmpty(password)) {
            getMvpView().onPasswordEmpty();
        } else {
            getMvpView().showLoading();

            // The request is built while the client's send-token flag is false, and the flag is
            // set back to true right after the subscription is added.
            Flowable<AuthenticationResponse> flowable = ApiClient.getInstance().setSendToken(false).getApiService().logIn(new LogInRequest(mail, password));
            getDisposables().add(
                    flowable.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(response -> {
                                        // The user is stored before the token, and both before
                                        // onLogInSuccess, because the view reads the stored user
                                        // inside that callback.
                                        if (response.Status) {
                                            UserManager.getInstance().setLoggedInUser(response.getInnerData());
                                            UserManager.getInstance().setToken(response.getInnerData().getToken());
                                            getMvpView().onLogInSuccess();
                                        } else {
                                            getMvpView().onError(response.Message);
                                        }
                                        // hideLoading is called on both branches and again in the
                                        // error handler, pairing with the showLoading above.
                                        getMvpView().hideLoading();
                                    }
                            )
                            .doOnError(t -> {
                                getMvpView().onApiFail();
                                getMvpView().hideLoading();
                            })
                            .subscribe()
            );

            ApiClient.getInstance().setSendToken(true);
        }
    }
}
