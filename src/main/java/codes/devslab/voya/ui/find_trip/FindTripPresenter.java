/*
 * Fetches trips for the logged-in user and the city list through the shared API client, reporting
 * back to the find-trip view. Each call shows loading, runs the request on the io scheduler, and
 * handles results on the main thread. Each path ends with hideLoading. Trip failures, whether
 * rejected by the server or a stream error, both go to onGetTripsError so the view can choose what
 * to show. City failures use the generic onError and onApiFail callbacks instead. Subscriptions
 * are added to the base presenter's disposables.
 */
package codes.devslab.voya.ui.find_trip;

import codes.devslab.voya.data.UserManager;
import codes.devslab.voya.data.network.ApiClient;
import codes.devslab.voya.data.network.response.CitiesResponse;
import codes.devslab.voya.data.network.response.TripsResponse;
import codes.devslab.voya.ui.base.BasePresenter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

class FindTripPresenter extends BasePresenter<FindTripContract.View> implements FindTripContract.Presenter {

    FindTripPresenter(FindTripContract.View mvpView) {
        super(mvpView);
        // The presenter registers itself with the view, which is how the activity's presenter
        // field gets set.
        mvpView.setPresenter(this);
    }

    @Override
    public void findTrips() {
        getMvpView().showLoading();
        // The logged-in user's id from UserManager is the only argument of the trips request.
        int user_id = UserManager.getInstance().getLoggedInUserID();
        Flowable<TripsResponse> apiResponse = ApiClient
                .getInstance()
                .getApiService()
                .getTrips(user_id);
        getDisposables().add(
                apiResponse
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(response -> {
                            if (response.Status) {
                                getMvpView().onGetTripsSuccess(response.getInnerData());
                            } else {
                                // A rejected response sends the server's Message to the
                                // trip-specific error path instead of the generic onError.
                                getMvpView().onGetTripsError(response.Message);
                            }
                            getMvpView().hideLoading();
                        })
                        .doOnError(e -> {
                            // A stream error passes an empty message. The view then decides
                            // between the internet error and empty views by checking the network.
                            getMvpView().onGetTripsError("");
                            getMvpView().hideLoading();
                        })
                        .subscribe()
        );
    }

    @Override
    public void loadCities() {
        getMvpView().showLoading();
        Flowable<CitiesResponse> apiResponse = ApiClient
                .getInstance()
                .getApiService()
                .getCities();
        getDisposables().add(
                apiResponse.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(response -> {
                            if (response.Status) {
                                // Success hands the cities to the view, which opens the filter
                                // pop-up with them.
                                getMvpView().onLoadCitiesSuccess(response.getInnerData());
                            } else {
                                getMvpView().onError(response.Message);
                            }
                            getMvpView().hideLoading();
                        })
                        .doOnError(e -> {
                            // Unlike the trips failure, a cities failure uses the generic
                            // API-failure callback and leaves the trips views unchanged.
                            getMvpView().onApiFail();
                            getMvpView().hideLoading();
                        })
                        .subscribe()
        );
    }
}
