/*
 * Runs each trip-details action as a single network call and reports the outcome to the bound
 * view. Every method has the same shape: show loading, build a request (mostly the logged-in user
 * id plus the trip id), call the shared API service on the IO scheduler, observe on the Android
 * main thread, then branch on the response's Status flag. Each subscription is added to the base
 * presenter's disposables so it can be cleared with the presenter. Loading is hidden on both the
 * next and error paths.
 */
package codes.devslab.voya.ui.trip_details;

import codes.devslab.voya.data.UserManager;
import codes.devslab.voya.data.network.ApiClient;
import codes.devslab.voya.data.network.request.DeleteTripRequest;
import codes.devslab.voya.data.network.request.EditTripRequest;
import codes.devslab.voya.data.network.request.RequestJoinTrip;
import codes.devslab.voya.data.network.request.StartEndTripRequest;
import codes.devslab.voya.data.network.response.BaseResponse;
import codes.devslab.voya.data.network.response.TripDetailsResponse;
import codes.devslab.voya.data.network.response.TripPassengersResponse;
import codes.devslab.voya.ui.base.BasePresenter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

class TripDetailsPresenter extends BasePresenter<TripDetailsContract.View> implements TripDetailsContract.Presenter {

    /**
     * Registers itself with the view during construction, so the view holds its presenter as soon
     * as this object exists.
     */
    TripDetailsPresenter(TripDetailsContract.View mView) {
        super(mView);
        mView.setPresenter(this);
    }

    @Override
    public void getTripDetails(int tripId) {
        getMvpView().showLoading();
        // The details request carries the logged-in user id alongside the trip id, unlike
        // getTripPassengers, which sends only the trip id.
        Flowable<TripDetailsResponse> responseFlowable = ApiClient.getInstance().getApiService().getTripDetails(tripId, UserManager.getInstance().getLoggedInUserID());
        getDisposables().add(responseFlowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(tripDetailsResponse -> {
                    // A false Status is still a delivered response; it reaches the view through
                    // the error callback carrying the server's Message.
                    if (tripDetailsResponse.Status) {
                        getMvpView().onGetTripDetailsSuccess(tripDetailsResponse.getInnerData());
                    } else {
                        getMvpView().onGetTripDetailsError(tripDetailsResponse.Message);
                    }
                    // hideLoading runs after either branch, so every delivered response pairs the
                    // earlier showLoading with a hide.
                    getMvpView().hideLoading();
                })
                .doOnError(throwable -> {
                    getMvpView().onGetTripDetailsError("");
                    getMvpView().hideLoading();
                })
                .subscribe());
    }

    @Override
    public void startEndTrip(int tripId, int status) {
        getMvpView().showLoading();
        // status goes into the request and, on success, is handed back to the view unchanged.
        Flowable<BaseResponse> responseFlowable = ApiClient.getInstance().getApiService().startEndTrip(new StartEndTripRequest(UserManager.getInstance().getLoggedInUserID(), tripId, status));
        getDisposables().add(responseFlowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(baseResponse -> {
                    if (baseResponse.Status) {
                        getMvpView().onStartEndTripSuccess(status);
                    } else {
                        // Server-side rejections surface through the generic onError with the
                        // server message; network failures go to onApiFail below.
                        getMvpView().onError(baseResponse.Message);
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
    public void deleteTrip(int tripId) {
        getMvpView().showLoading();
        // Delete sends the logged-in user id with the trip id; onDeleteTripSuccess is the view's
        // only signal that the call succeeded.
        Flowable<BaseResponse> responseFlowable = ApiClient.getInstance().getApiService().deleteTrip(new DeleteTripRequest(UserManager.getInstance().getLoggedInUserID(), tripId));
        getDisposables().add(responseFlowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(baseResponse -> {
                    if (baseResponse.Status) {
                        getMvpView().onDeleteTripSuccess();
                    } else {
                        getMvpView().onError(baseResponse.Message);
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
    public void editTrip(EditTripRequest editTripRequest) {
        getMvpView().showLoading();
        // The caller builds the whole EditTripRequest, so, unlike the other actions, no user id is
        // added here.
        Flowable<BaseResponse> responseFlowable = ApiClient.getInstance().getApiService().editTrip(editTripRequest);
        getDisposables().add(responseFlowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(baseResponse -> {
                    if (baseResponse.Status) {
                        getMvpView().onEditTripSuccess();
                    } else {
                        getMvpView().onError(baseResponse.Message);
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
    public void requestToTrip(int tripId) {
        getMvpView().showLoading();
        // Joining and cancelling send the same RequestJoinTrip payload (user id, trip id); only
        // the API endpoint differs.
        Flowable<BaseResponse> responseFlowable = ApiClient.getInstance().getApiService().requestToTrip(new RequestJoinTrip(UserManager.getInstance().getLoggedInUserID(), tripId));
        getDisposables().add(responseFlowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(baseResponse -> {
                    if (baseResponse.Status) {
                        getMvpView().onRequestToTripSuccess();
                    } else {
                        getMvpView().onError(baseResponse.Message);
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
    public void cancelRequest(int tripId) {
        getMvpView().showLoading();
        // Same payload as requestToTrip, sent to the cancel endpoint.
        Flowable<BaseResponse> responseFlowable = ApiClient.getInstance().getApiService().cancelRequest(new RequestJoinTrip(UserManager.getInstance().getLoggedInUserID(), tripId));
        getDisposables().add(responseFlowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(baseResponse -> {
                    if (baseResponse.Status) {
                        getMvpView().onCancelRequestSuccess();
                    } else {
                        getMvpView().onError(baseResponse.Message);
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
    public void getTripPassengers(int tripId) {
        getMvpView().showLoading();
        Flowable<TripPassengersResponse> responseFlowable = ApiClient.getInstance().getApiService().getTripPassengers(tripId);
        getDisposables().add(responseFlowable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(passengersResponse -> {
                    // A false Status is not treated as an error: the view gets an empty list, so
                    // it can render an empty passenger section instead of a message.
                    if (passengersResponse.Status) {
                        getMvpView().onGetTripPassengersSuccess(passengersResponse.getInnerData());
                    } else {
                        getMvpView().onGetTripPassengersSuccess(new ArrayList<>());
                    }
                    getMvpView().hideLoading();
                }).doOnError(throwable -> {
                    // Only a failed call reaches onApiFail here.
                    getMvpView().onApiFail();
                    getMvpView().hideLoading();
                })
                .subscribe());
    }
}
