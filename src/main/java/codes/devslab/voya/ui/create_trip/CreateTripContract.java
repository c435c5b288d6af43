/*
 * Declares what the create-trip view and presenter offer each other: the presenter loads cities
 * and submits a trip request, and the view receives the city list or a success signal.
 */
package codes.devslab.voya.ui.create_trip;

import codes.devslab.voya.data.entity.City;
import codes.devslab.voya.data.network.request.CreateTripRequest;
import codes.devslab.voya.ui.base.MvpPresenter;
import codes.devslab.voya.ui.base.MvpView;

import java.util.List;

interface CreateTripContract {

    interface View extends MvpView<Presenter> {

        void onLoadCitiesSuccess(List<City> citiesList);

        void onCreateTripSuccess();
    }

    interface Presenter extends MvpPresenter {

        void loadCities();

        void createTrip(CreateTripRequest createTripRequest);
    }
}
