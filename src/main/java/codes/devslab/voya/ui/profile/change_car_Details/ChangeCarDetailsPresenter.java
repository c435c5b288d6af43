/*
 * Fetches the car lookup lists and submits car detail updates for the view. Each method shows
 * loading and runs an ApiClient call on an io thread, handling its result on the main thread. When
 * Status is true the inner data goes to the matching success callback, and when it is false the
 * Message goes to onError; loading is hidden in both cases. A thrown error calls onApiFail and
 * also hides loading. Each subscription is kept in the base presenter's disposables.
 */
package codes.devslab.voya.ui.profile.change_car_Details;

import codes.devslab.voya.data.network.ApiClient;
import codes.devslab.voya.data.network.request.SignUpThirdStepRequest;
import codes.devslab.voya.data.network.response.AuthenticationResponse;
import codes.devslab.voya.data.network.response.CarBrandsResponse;
import codes.devslab.voya.data.network.response.CarColorsResponse;
import codes.devslab.voya.data.network.response.CarModelsResponse;
import codes.devslab.voya.data.network.response.CarYearsResponse;
import codes.devslab.voya.ui.base.BasePresenter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

class ChangeCarDetailsPresenter extends BasePresenter<ChangeCarDetailsContract.View> implements ChangeCarDetailsContract.Presenter {

    /**
     * Registers itself with the view through setPresenter, so creating the presenter is enough to
     * attach it. The view must not use its presenter before this constructor runs.
     */
    ChangeCarDetailsPresenter(ChangeCarDetailsContract.View mvpView) {
        super(mvpView);
        mvpView.setPresenter(this);
    }

    @Override
    public void getCarBrands() {
        // Each of the four lookup requests shows and hides loading on its own.
        this.getMvpView().showLoading();
        Flowable<CarBrandsResponse> call = ApiClient.getInstance().getApiService().getCarBrands();
        // All handling lives in doOnNext and doOnError, so the subscription itself passes no
        // consumers.
        getDisposables().add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(carBrandsResponse -> {
                    // Status false is a refusal from the server and carries a Message for the
                    // user. A transport failure instead goes to onApiFail with no text.
                    if (carBrandsResponse.Status) {
                        getMvpView().onGetCarBrandsSuccess(carBrandsResponse.getInnerData());
                    } else {
                        getMvpView().onError(carBrandsResponse.Message);
                    }
                    getMvpView().hideLoading();
                }).doOnError(throwable -> {
                    getMvpView().onApiFail();
                    getMvpView().hideLoading();
                })
                .subscribe());
    }

    @Override
    public void getCarModels() {
        this.getMvpView().showLoading();
        Flowable<CarModelsResponse> call = ApiClient.getInstance().getApiService().getCarModels();
        getDisposables().add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(carModelsResponse -> {
                    if (carModelsResponse.Status) {
                        // The models arrive for all brands at once, and the view does the
                        // filtering by brand.
                        getMvpView().onGetCarModelsSuccess(carModelsResponse.getInnerData());
                    } else {
                        getMvpView().onError(carModelsResponse.Message);
                    }
                    getMvpView().hideLoading();
                }).doOnError(throwable -> {
                    getMvpView().onApiFail();
                    getMvpView().hideLoading();
                })
                .subscribe());
    }

    @Override
    public void getCarColors() {
        this.getMvpView().showLoading();
        Flowable<CarColorsResponse> call = ApiClient.getInstance().getApiService().getCarColors();
        getDisposables().add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(carColorsResponse -> {
                    if (carColorsResponse.Status) {
                        getMvpView().onGetCarColorsSuccess(carColorsResponse.getInnerData());
                    } else {
                        getMvpView().onError(carColorsResponse.Message);
                    }
                    getMvpView().hideLoading();
                }).doOnError(throwable -> {
                    getMvpView().onApiFail();
                    getMvpView().hideLoading();
                })
                .subscribe());
    }

    @Override
    public void getCarYears() {
        this.getMvpView().showLoading();
        Flowable<CarYearsResponse> call = ApiClient.getInstance().getApiService().getCarYears();
        getDisposables().add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(carYearsResponse -> {
                    if (carYearsResponse.Status) {
                        getMvpView().onGetCarYearsSuccess(carYearsResponse.getInnerData());
                    } else {
                        getMvpView().onError(carYearsResponse.Message);
                    }
                    getMvpView().hideLoading();
                }).doOnError(throwable -> {
                    getMvpView().onApiFail();
                    getMvpView().hideLoading();
                })
                .subscribe());
    }

    @Override
    public void updateCarDetails(SignUpThirdStepRequest request) {
        this.getMvpView().showLoading();
        // The update reuses the registerThird call with the sign-up third-step request. A true
        // Status counts as success and reaches the view through onUpdateCarDetailsSuccess.
        Flowable<AuthenticationResponse> call = ApiClient.getInstance().getApiService().registerThird(request);
        getDisposables().add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {
                    if (response.Status) {
                        getMvpView().onUpdateCarDetailsSuccess();
                    } else {
                        getMvpView().onError(response.Message);
                    }
                    getMvpView().hideLoading();
                }).doOnError(throwable -> {
                    getMvpView().onApiFail();
                    getMvpView().hideLoading();
                })
                .subscribe());
    }
}
