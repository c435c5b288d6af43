/*
 * Declares the two sides of the car details screen. The presenter exposes one request per lookup
 * list plus the update, and the view gets one success callback for each. Errors go through methods
 * the view inherits from MvpView.
 */
package codes.devslab.voya.ui.profile.change_car_Details;

import codes.devslab.voya.data.entity.CarBrands;
import codes.devslab.voya.data.entity.CarColors;
import codes.devslab.voya.data.entity.CarModels;
import codes.devslab.voya.data.entity.CarYears;
import codes.devslab.voya.data.network.request.SignUpThirdStepRequest;
import codes.devslab.voya.ui.base.MvpPresenter;
import codes.devslab.voya.ui.base.MvpView;

import java.util.List;

interface ChangeCarDetailsContract {
    interface View extends MvpView<Presenter> {
        void onGetCarBrandsSuccess(List<CarBrands> carBrandList);

        void onGetCarModelsSuccess(List<CarModels> models);

        void onGetCarColorsSuccess(List<CarColors> colors);

        void onGetCarYearsSuccess(List<CarYears> years);

        void onUpdateCarDetailsSuccess();
    }

    interface Presenter extends MvpPresenter {
        void getCarBrands();

        void getCarModels();

        void getCarColors();

        void getCarYears();

        void updateCarDetails(SignUpThirdStepRequest request);
    }
}
