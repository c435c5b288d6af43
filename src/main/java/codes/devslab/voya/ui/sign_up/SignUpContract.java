package codes.devslab.voya.ui.sign_up;

import codes.devslab.voya.data.entity.RegistrationData;
import codes.devslab.voya.ui.base.MvpPresenter;
import codes.devslab.voya.ui.base.MvpView;

/**
 * The three sign-up steps, each sent once its fragment's data is complete. Every success moves
 * the screen on to the next step.
 */
interface SignUpContract {
    interface View extends MvpView<Presenter> {
        /**
         * userId is the new user's id, which the second and third steps send.
         */
        void onSignUpFirstSuccess(String mail, int userId);

        void onSignUpSecondSuccess();

        void onSignUpThirdSuccess();
    }

    interface Presenter extends MvpPresenter {
        void signUpFirst(RegistrationData data);

        void signUpSecond(RegistrationData data, int userId);

        void signUpThird(RegistrationData data, int userId);
    }
}
