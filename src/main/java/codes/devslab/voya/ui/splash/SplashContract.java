/*
 * Declares the empty presenter and view contracts that pair the splash screen with its presenter.
 */
package codes.devslab.voya.ui.splash;

import codes.devslab.voya.ui.base.MvpPresenter;
import codes.devslab.voya.ui.base.MvpView;

interface SplashContract {
    interface Presenter extends MvpPresenter {

    }

    interface View extends MvpView<SplashContract.Presenter> {

    }
}
