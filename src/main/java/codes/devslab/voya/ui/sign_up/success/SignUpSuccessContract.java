/*
 * Declares the confirm and resend calls the success screen makes and the success callbacks it
 * receives; failures arrive through the base view.
 */
package codes.devslab.voya.ui.sign_up.success;

import codes.devslab.voya.ui.base.MvpPresenter;
import codes.devslab.voya.ui.base.MvpView;

interface SignUpSuccessContract {
    interface View extends MvpView<Presenter> {
        void onRequestNewCodeSuccess();
        void onConfirmAccountSuccess();
    }

    interface Presenter extends MvpPresenter {
        void requestNewCode(String mail);
        void confirmAccount(String mail, String code);
    }
}
