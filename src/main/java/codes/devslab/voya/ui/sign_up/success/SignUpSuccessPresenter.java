/*
 * Runs the two account-confirmation network calls for the success screen and reports each outcome
 * to the view. Each call shows loading, subscribes to its request on the io scheduler and handles
 * the reply on the main thread. A true Status goes to the view's success callback, a false one
 * passes the server Message to onError, and a stream error goes to onApiFail. Loading is hidden on
 * every path, and each subscription is added to the presenter's disposables.
 */
package codes.devslab.voya.ui.sign_up.success;

import codes.devslab.voya.data.UserManager;
import codes.devslab.voya.data.network.ApiClient;
import codes.devslab.voya.data.network.request.CheckConfirmationCodeRequest;
import codes.devslab.voya.data.network.request.ConfirmationCodeRequest;
import codes.devslab.voya.data.network.response.AuthenticationResponse;
import codes.devslab.voya.data.network.response.BaseResponse;
import codes.devslab.voya.ui.base.BasePresenter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

class SignUpSuccessPresenter extends BasePresenter<SignUpSuccessContract.View> implements SignUpSuccessContract.Presenter {

    SignUpSuccessPresenter(SignUpSuccessContract.View mvpView) {
        super(mvpView);
        // Registers itself on the view, so constructing it is enough to connect both sides.
        mvpView.setPresenter(this);
    }

    @Override
    public void confirmAccount(String mail, String code) {
        getMvpView().showLoading();
        Flowable<AuthenticationResponse> flowable = ApiClient.getInstance().getApiService().confirmAccount(new CheckConfirmationCodeRequest(mail, code));
        getDisposables().add(flowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {
                    if (response.Status) {
                        getMvpView().onConfirmAccountSuccess();
                        // On success the returned user and its token are stored in UserManager,
                        // right after the view has been told.
                        UserManager.getInstance().setLoggedInUser(response.getInnerData());
                        UserManager.getInstance().setToken(response.getInnerData().getToken());
                    } else {
                        getMvpView().onError(response.Message);
                    }
                    getMvpView().hideLoading();
                })
                .doOnError(e -> {
                    getMvpView().onApiFail();
                    getMvpView().hideLoading();
                })
                .subscribe());
    }

    @Override
    public void requestNewCode(String mail) {
        getMvpView().showLoading();
        Flowable<BaseResponse> flowable = ApiClient.getInstance().getApiService().requestNewCode(new ConfirmationCodeRequest(mail));
        // Same pattern as confirmAccount; on success the view restarts its countdown.
        getDisposables().add(flowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {
                    if (response.Status) {
                        getMvpView().onRequestNewCodeSuccess();
                    } else {
                        getMvpView().onError(response.Message);
                    }
                    getMvpView().hideLoading();
                })
                .doOnError(e -> {
                    getMvpView().onApiFail();
                    getMvpView().hideLoading();
                })
                .subscribe());
    }
}
