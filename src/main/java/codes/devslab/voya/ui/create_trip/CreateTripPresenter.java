/*
 * Fetches the city list and submits new trips through the shared API client, reporting results to
 * the view. Both calls follow one pattern: show loading, run the request on the io scheduler, and
 * handle results on the main thread. A response with Status true counts as success, Status false
 * goes to onError with the server's Message, and a stream error goes to onApiFail. Every path ends
 * with hideLoading. Each subscription is added to the base presenter's disposables.
 */
package codes.devslab.voya.ui.create_trip;

import codes.devslab.voya.data.network.ApiClient;
import codes.devslab.voya.data.network.request.CreateTripRequest;
import codes.devslab.voya.data.network.response.BaseResponse;
import codes.devslab.voya.data.network.response.CitiesResponse;
import codes.devslab.voya.ui.base.BasePresenter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

class CreateTripPresenter extends BasePresenter<CreateTripContract.View> implements CreateTripContract.Presenter {

    CreateTripPresenter(CreateTripContract.View mvpView) {
        super(mvpView);
        // The presenter registers itself with the view, so constructing it is enough to connect
        // the two.
        mvpView.setPresenter(this);
    }

    @Override
    public void loadCities() {
        getMvpView().showLoading();
        Flowable<CitiesResponse> apiResponse = ApiClient
                .getInstance()
                .getApiService()
                .getCities();
        // The subscription is stored in the disposables collection inherited from BasePresenter
        // rather than discarded.
        getDisposables().add(
                apiResponse
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(response -> {
                            if (response.Status) {
                                // On success the inner data, the list of cities, is handed to the
                                // view so it can fill its spinners.
                                getMvpView().onLoadCitiesSuccess(response.getInnerData());
                            } else {
                                getMvpView().onError(response.Message);
                            }
                            // Runs after either branch, so the loading indicator is hidden whether
                            // or not the server accepted the request.
                            getMvpView().hideLoading();
                        })
                        .doOnError(e -> {
                            // Transport or parsing failures reach here instead of doOnNext and are
                            // reported as a generic API failure.
                            getMvpView().onApiFail();
                            getMvpView().hideLoading();
                        })
                        .subscribe()
        );
    }

    @Override
    public void createTrip(CreateTripRequest createTripRequest) {
        getMvpView().showLoading();
        Flowable<BaseResponse> apiResponse = ApiClient
                .getInstance()
                .getApiService()
                .createTrip(createTripRequest);
        // Same flow as loadCities, but success carries no data, only onCreateTripSuccess.
        getDisposables().add(
                apiResponse
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(response -> {
                            if (response.Status) {
                                getMvpView().onCreateTripSuccess();
                            } else {
                                // A rejected request passes the server's Message straight to the
                                // view.
                                getMvpView().onError(response.Message);
                            }
                            getMvpView().hideLoading();
                        })
                        .doOnError(e -> {
                            getMvpView().onApiFail();
                            getMvpView().hideLoading();
                        })
                        .subscribe()
        );
    }
}
