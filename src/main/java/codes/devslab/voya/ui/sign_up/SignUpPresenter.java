/*
 * Drives a three-step registration against the remote API. Each step copies one slice of
 * RegistrationData into its own request type, sends it on the IO scheduler and handles the reply
 * on the Android main thread. The view is put into a loading state before each call and taken out
 * of it on every reply or error. A successful reply stores the returned token in UserManager. Step
 * one also hands the view the email and the new user id, which steps two and three need as their
 * userId argument. Each subscription is added to the disposables held by the base presenter.
 */
package codes.devslab.voya.ui.sign_up;

import codes.devslab.voya.data.UserManager;
import codes.devslab.voya.data.entity.RegistrationData;
import codes.devslab.voya.data.network.ApiClient;
import codes.devslab.voya.data.network.request.SignUpFirstStepRequest;
import codes.devslab.voya.data.network.request.SignUpSecondStepRequest;
import codes.devslab.voya.data.network.request.SignUpThirdStepRequest;
import codes.devslab.voya.data.network.response.AuthenticationResponse;
import codes.devslab.voya.ui.base.BasePresenter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

class SignUpPresenter extends BasePresenter<SignUpContract.View> implements SignUpContract.Presenter {

    /**
     * Passing the view to the base class and then registering back with it means constructing the
     * presenter is enough to wire both sides.
     */
    SignUpPresenter(SignUpContract.View view) {
        super(view);
        view.setPresenter(this);
    }

    @Override
    public void signUpFirst(RegistrationData data) {
        // Every path below, whether success, rejection or failure, ends in hideLoading, so the
        // indicator never stays on after a single reply.
        getMvpView().showLoading();

        SignUpFirstStepRequest signUpFirstStepRequest = new SignUpFirstStepRequest();
        signUpFirstStepRequest.setFirst_name(data.getFirst_name());
        signUpFirstStepRequest.setLast_name(data.getLast_name());
        signUpFirstStepRequest.setEmail(data.getEmail());
        signUpFirstStepRequest.setPhone(data.getPhone());
        signUpFirstStepRequest.setPassword(data.getPassword());
        // When the first screen's placeholder community is still selected, this carries -1, and
        // the request is sent anyway.
        signUpFirstStepRequest.setCommunity_id(data.getCommunity_id());

        Flowable<AuthenticationResponse> response = ApiClient.getInstance()
                .getApiService()
                .registerFirst(signUpFirstStepRequest);

        // The request runs off the main thread, and the view callbacks run back on it.
        getDisposables().add(response.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(authenticationResponse -> {
                    // Status false means the server answered but refused the step. Its Message is
                    // shown through onError, and no token is stored.
                    if (authenticationResponse.Status){
                        // The returned id is what the caller must pass as userId to signUpSecond
                        // and signUpThird.
                        getMvpView().onSignUpFirstSuccess(data.getEmail(), authenticationResponse.getInnerData().getId());
                        UserManager.getInstance().setToken(authenticationResponse.getInnerData().getToken());
                    }else getMvpView().onError(authenticationResponse.Message);
                    getMvpView().hideLoading();
                })
                .doOnError(throwable -> {
                    getMvpView().onApiFail();
                    getMvpView().hideLoading();
                })
                .subscribe());
    }

    @Override
    public void signUpSecond(RegistrationData data, int userId) {
        getMvpView().showLoading();

        // The userId ties this step to the account created by step one; only address, birth, image
        // and gender are sent with it.
        SignUpSecondStepRequest signUpSecondStepRequest = new SignUpSecondStepRequest(userId);
        signUpSecondStepRequest.setAddress(data.getAddress());
        signUpSecondStepRequest.setBirth(data.getBirth());
        signUpSecondStepRequest.setImage(data.getImage());
        signUpSecondStepRequest.setGender(data.getGender());

        Flowable<AuthenticationResponse> response = ApiClient.getInstance().getApiService()
                .registerSecond(signUpSecondStepRequest);

        getDisposables().add(response.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(authenticationResponse -> {
                    if (authenticationResponse.Status){
                        getMvpView().onSignUpSecondSuccess();
                        // Each successful step replaces the stored token with the one from its own
                        // reply.
                        UserManager.getInstance().setToken(authenticationResponse.getInnerData().getToken());
                    }else getMvpView().onError(authenticationResponse.Message);
                    getMvpView().hideLoading();
                })
                .doOnError(throwable -> {
                    getMvpView().onApiFail();
                    getMvpView().hideLoading();
                })
                .subscribe());
    }

    @Override
    public void signUpThird(RegistrationData data, int userId) {
        getMvpView().showLoading();

        // The third step carries only the car details, again keyed by the userId from step one.
        SignUpThirdStepRequest signUpThirdStepRequest = new SignUpThirdStepRequest(userId);
        signUpThirdStepRequest.setCar_brand_id(data.getCar_brand_id());
        signUpThirdStepRequest.setCar_type_id(data.getCar_type_id());
        signUpThirdStepRequest.setCar_color(data.getCar_color());
        signUpThirdStepRequest.setCar_year(data.getCar_year());
        signUpThirdStepRequest.setCar_plates(data.getCar_plates());

        Flowable<AuthenticationResponse> response = ApiClient.getInstance().getApiService()
                .registerThird(signUpThirdStepRequest);

        getDisposables().add(response.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(authenticationResponse -> {
                    if (authenticationResponse.Status){
                        getMvpView().onSignUpThirdSuccess();
                        UserManager.getInstance().setToken(authenticationResponse.getInnerData().getToken());
                    }else getMvpView().onError(authenticationResponse.Message);
                    getMvpView().hideLoading();
                })
                .doOnError(throwable -> {
                    getMvpView().onApiFail();
                    getMvpView().hideLoading();
                })
                .subscribe());
    }
}
