/*
 * Loads the four car lookup lists for this sign-up step and passes them to the view. Each getter
 * shows loading, asks the shared ApiClient for its Flowable, runs the request on the io scheduler
 * and delivers the result on the Android main thread. When a response's Status is true, its inner
 * data goes to the view's success callback. Otherwise its Message goes to onError, and a stream
 * error goes to onApiFail. Every path ends with hideLoading, and each subscription is added to the
 * base class's disposables.
 */
package codes.devslab.voya.ui.sign_up.third;

import codes.devslab.voya.data.network.ApiClient;
import codes.devslab.voya.data.network.response.CarBrandsResponse;
import codes.devslab.voya.data.network.response.CarColorsResponse;
import codes.devslab.voya.data.network.response.CarModelsResponse;
import codes.devslab.voya.data.network.response.CarYearsResponse;
import codes.devslab.voya.ui.base.BasePresenter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ThirdSignUpPresenter extends BasePresenter<ThirdSignUpContract.View>
        implements ThirdSignUpContract.Presenter {

    /**
     * Registers itself with the view. The fragment throws away the object it creates and uses its
     * presenter field right after, so it depends on this call.
     */
    public ThirdSignUpPresenter(ThirdSignUpContract.View mvpView) {
        super(mvpView);
        mvpView.setPresenter(this);
    }

    @Override
    public void getCarBrands() {
        // The fragment calls all four getters together, so each one shows and hides loading by
        // itself.
        getMvpView().showLoading();

        Flowable<CarBrandsResponse> carBrandsResponseF = ApiClient.getInstance().getApiService().getCarBrands();
        // subscribeOn moves the network call off the main thread. observeOn brings the result back
        // to it, which is needed because the callbacks change views.
        getDisposables().add(carBrandsResponseF.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(carBrandsResponse -> {

                    // Status false means the server answered but refused the request. That is not
                    // a transport failure, so the server's Message goes to onError instead of
                    // onApiFail.
                    if (carBrandsResponse.Status) {
                        getMvpView().onGetCarBrandsSuccess(carBrandsResponse.getInnerData());
                    } else {
                        getMvpView().onError(carBrandsResponse.Message);
                    }
                    // hideLoading sits outside the branch, so a refused response also clears
                    // loading.
                    getMvpView().hideLoading();
                })
                .doOnError(throwable -> {
                    // Network or parsing failures end up here. The view receives no list, so the
                    // matching spinner keeps its earlier adapter, or has none.
                    getMvpView().onApiFail();
                    getMvpView().hideLoading();
                })
                .subscribe());
    }

    @Override
    public void getCarModels() {
        getMvpView().showLoading();

        Flowable<CarModelsResponse> carModelsResponseF = ApiClient.getInstance().getApiService().getCarModels();
        getDisposables().add(carModelsResponseF.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(carTypesResponse -> {

                    if (carTypesResponse.Status) {
                        // This list covers every brand; the fragment filters it by the selected
                        // brand before showing it.
                        getMvpView().onGetCarModelsSuccess(carTypesResponse.getInnerData());
                    } else {
                        getMvpView().onError(carTypesResponse.Message);
                    }
                    getMvpView().hideLoading();
                })
                .doOnError(throwable -> {
                    getMvpView().onApiFail();
                    getMvpView().hideLoading();
                })
                .subscribe());
    }

    @Override
    public void getCarColors() {
        getMvpView().showLoading();

        Flowable<CarColorsResponse> carColorsResponseF = ApiClient.getInstance().getApiService().getCarColors();
        getDisposables().add(carColorsResponseF.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(carColorsResponse -> {

                    if (carColorsResponse.Status) {
                        // The fragment puts its own placeholder in front of these colours.
                        getMvpView().onGetCarColorsSuccess(carColorsResponse.getInnerData());
                    } else {
                        getMvpView().onError(carColorsResponse.Message);
                    }
                    getMvpView().hideLoading();
                })
                .doOnError(throwable -> {
                    getMvpView().onApiFail();
                    getMvpView().hideLoading();
                })
                .subscribe());
    }

    @Override
    public void getCarYears() {
        getMvpView().showLoading();

        Flowable<CarYearsResponse> carYearsResponseF = ApiClient.getInstance().getApiService().getCarYears();
        getDisposables().add(carYearsResponseF.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(carYearsResponse -> {

                    if (carYearsResponse.Status) {
                        // The years arrive already in the order the spinner shows, after the
                        // placeholder.
                        getMvpView().onGetCarYearsSuccess(carYearsResponse.getInnerData());
                    } else {
                        getMvpView().onError(carYearsResponse.Message);
                    }
                    getMvpView().hideLoading();
                })
                .doOnError(throwable -> {
                    getMvpView().onApiFail();
                    getMvpView().hideLoading();
                })
                .subscribe());
    }
}
