/*
 * Pairs the login screen's presenter, which takes a mail and a password, with the view callbacks
 * it reports to: one for each failed check and one for success.
 */
package codes.devslab.voya.ui.login;

import codes.devslab.voya.ui.base.MvpPresenter;
import codes.devslab.voya.ui.base.MvpView;

interface LogInContract {
    interface View extends MvpView<Presenter> {

        void onMailEmpty();

        void onMailNotValid();

        void onPasswordEmpty();

        void onLogInSuccess();

    }

    interface Presenter extends MvpPresenter {
        void logIn(String mail, String password);
    }
}
