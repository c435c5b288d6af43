/*
 * Fetches the logged-in user's trips from the server on the io scheduler and hands the result to
 * the view on the main thread. showLoading is called before the request, and hideLoading runs
 * after each of the three outcomes.
 */
package codes.devslab.voya.ui.my_trips;

import codes.devslab.voya.data.UserManager;
import codes.devslab.voya.data.network.ApiClient;
import codes.devslab.voya.data.network.response.TripsResponse;
import codes.devslab.voya.ui.base.BasePresenter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

class MyTripsPresenter extends BasePresenter<MyTripsContract.View> implements MyTripsContract.Presenter {
    MyTripsPresenter(MyTripsContract.View view) {
        super(view);
        view.setPresenter(this);
    }

    @Override
    public void getMyTrips() {
        getMvpView().showLoading();
        Flowable<TripsResponse> flowable = ApiClient.getInstance().getApiService()
                .getMyTrips(UserManager.getInstance().getLoggedInUserID());
        getDisposables().add(flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> {
                    if (response.Status) {
                        // The list comes from getInnerData; a false Status instead passes the
                        // server's Message to onGetTripsError.
                        getMvpView().onGetTripsSuccess(response.getInnerData());
                    } else {
                        getMvpView().onGetTripsError(response.Message);
                    }
                    getMvpView().hideLoading();
                })
                .doOnError(t -> {
                    // A failed request has no server message, so an empty string is passed;
                    // MyTripsActivity chooses its panel from connectivity, not from this text.
                    getMvpView().onGetTripsError("");
                    getMvpView().hideLoading();
                })
                .subscribe());
    }
}
