/*
 * Declares the two halves of the trip-details screen's MVP pairing. The presenter receives user
 * actions keyed by trip id, and the view receives one callback for each outcome.
 */
package codes.devslab.voya.ui.trip_details;

import codes.devslab.voya.data.entity.Trip;
import codes.devslab.voya.data.entity.TripPassenger;
import codes.devslab.voya.data.network.request.EditTripRequest;
import codes.devslab.voya.ui.base.MvpPresenter;
import codes.devslab.voya.ui.base.MvpView;

import java.util.List;

interface TripDetailsContract {
    interface View extends MvpView<Presenter> {

        void onGetTripDetailsSuccess(Trip tripDetails);

        void onGetTripDetailsError(String message);

        /**
         * Receives back the same type value that was passed to startEndTrip, so the view can tell
         * which transition succeeded.
         */
        void onStartEndTripSuccess(int type);

        void onDeleteTripSuccess();

        void onEditTripSuccess();

        void onRequestToTripSuccess();

        void onCancelRequestSuccess();

        void onGetTripPassengersSuccess(List<TripPassenger> objectList);
    }

    interface Presenter extends MvpPresenter {
        void getTripDetails(int tripId);

        void startEndTrip(int tripId, int type);

        void deleteTrip(int tripId);

        void editTrip(EditTripRequest editTripRequest);

        void requestToTrip(int tripId);

        void cancelRequest(int tripId);

        void getTripPassengers(int tripId);
    }
}
