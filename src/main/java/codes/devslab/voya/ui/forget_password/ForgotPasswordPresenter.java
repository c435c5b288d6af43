/*
 * Validates the email, then sends the reset request and routes the server's reply to the view. The
 * checks stop at the first failure, with no network call. Otherwise loading is shown, the request
 * runs on the IO scheduler and results arrive on the main thread. Both the response path and the
 * error path call hideLoading.
 */
package codes.devslab.voya.ui.forget_password;

import android.text.TextUtils;

import codes.devslab.voya.data.network.ApiClient;
import codes.devslab.voya.data.network.request.ForgotPasswordRequest;
import codes.devslab.voya.data.network.response.BaseResponse;
import codes.devslab.voya.ui.base.BasePresenter;
import codes.devslab.voya.utils.CommonUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

class ForgotPasswordPresenter extends BasePresenter<ForgotPasswordContract.View> implements ForgotPasswordContract.Presenter {


    ForgotPasswordPresenter(ForgotPasswordContract.View mvpView) {
        super(mvpView);
        // Registers itself as the view's presenter, so the view needs no separate assignment.
        mvpView.setPresenter(this);
    }

    @Override
    public void forgotPassword(String mail) {
        // The empty check comes first, so "" reports onMailEmpty and never reaches the format
        // check.
        if (TextUtils.isEmpty(mail)) {
            getMvpView().onMailEmpty();
            return;
        }

        if (!CommonUtils.isEmailValid(mail)) {
            getMvpView().onMailNotValid();
            return;
        }
        getMvpView().showLoading();

        Flowable<BaseResponse> flowable = ApiClient.getInstance().getApiService().forgotPassword(new ForgotPasswordRequest(mail));
        // Adding the subscription to the base presenter's disposables lets it be disposed together
        // with the presenter's other work.
        getDisposables().add(flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(baseResponse -> {
                    // A false Status means the server refused the request, and its Message text is
                    // shown through onError.
                    if (baseResponse.Status) {
                        getMvpView().onForgotPasswordSuccess();
                    }else {
                        getMvpView().onError(baseResponse.Message);
                    }
                    getMvpView().hideLoading();
                }).doOnError(throwable -> {
                    // Network or parsing failures carry no server message, so they go to onApiFail
                    // instead of onError.
                    getMvpView().onApiFail();
                    getMvpView().hideLoading();
                }).subscribe());
    }
}
