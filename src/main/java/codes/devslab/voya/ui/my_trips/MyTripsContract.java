/*
 * Declares the trips screen's single request, getMyTrips, and the two view callbacks that receive
 * either the trip list or a failure message.
 */
package codes.devslab.voya.ui.my_trips;

import codes.devslab.voya.data.entity.Trip;
import codes.devslab.voya.ui.base.MvpPresenter;
import codes.devslab.voya.ui.base.MvpView;

import java.util.List;

interface MyTripsContract {

    interface View extends MvpView<Presenter> {

        void onGetTripsSuccess(List<Trip> tripList);

        void onGetTripsError(String fail);
    }

    interface Presenter extends MvpPresenter {

        void getMyTrips();
    }
}
