/*
 * Pairs the forgot-password screen's three result callbacks with the presenter's single request
 * method. The presenter decides whether the outcome is empty input, a bad format or success.
 */
package codes.devslab.voya.ui.forget_password;

import codes.devslab.voya.ui.base.MvpPresenter;
import codes.devslab.voya.ui.base.MvpView;

interface ForgotPasswordContract {
    interface View extends MvpView<Presenter> {

        void onMailEmpty();

        void onMailNotValid();

        void onForgotPasswordSuccess();

    }

    interface Presenter extends MvpPresenter {
        void forgotPassword(String mail);

    }
}
