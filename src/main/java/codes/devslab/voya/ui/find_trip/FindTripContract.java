/*
 * Declares what the find-trip view and presenter offer each other: the presenter fetches trips and
 * cities, and the view receives trips, a trip error or the city list.
 */
package codes.devslab.voya.ui.find_trip;

import codes.devslab.voya.data.entity.City;
import codes.devslab.voya.data.entity.Trip;
import codes.devslab.voya.ui.base.MvpPresenter;
import codes.devslab.voya.ui.base.MvpView;

import java.util.List;

interface FindTripContract {

    interface View extends MvpView<Presenter> {

        void onLoadCitiesSuccess(List<City> citiesList);

        void onGetTripsSuccess(List<Trip> tripList);

        void onGetTripsError(String errorMsg);
    }

    interface Presenter extends MvpPresenter {

        void loadCities();

        void findTrips();

    }
}
