/*
 * Pairs the car-details sign-up screen with its presenter: the presenter offers one fetch per
 * lookup list, and the view receives each list through a matching success callback.
 */
package codes.devslab.voya.ui.sign_up.third;

import codes.devslab.voya.data.entity.CarBrands;
import codes.devslab.voya.data.entity.CarColors;
import codes.devslab.voya.data.entity.CarModels;
import codes.devslab.voya.data.entity.CarYears;
import codes.devslab.voya.ui.base.MvpPresenter;
import codes.devslab.voya.ui.base.MvpView;

import java.util.List;

interface ThirdSignUpContract {

    /**
     * Callbacks receive the list exactly as the server sent it, so adding any placeholder entry is
     * up to the view.
     */
    interface View extends MvpView<Presenter> {

        void onGetCarBrandsSuccess(List<CarBrands> innerData);


        void onGetCarModelsSuccess(List<CarModels> innerData);


        void onGetCarColorsSuccess(List<CarColors> innerData);


        void onGetCarYearsSuccess(List<CarYears> innerData);

    }

    /**
     * The four fetches do not depend on each other and may be started in any order.
     */
    interface Presenter extends MvpPresenter {

        void getCarBrands();

        void getCarModels();

        void getCarColors();

        void getCarYears();
    }

}
