/*
 * Declares the empty presenter and view contracts that pair the start screen with its presenter.
 */
package codes.devslab.voya.ui.start;

import codes.devslab.voya.ui.base.MvpPresenter;
import codes.devslab.voya.ui.base.MvpView;

interface StartContract {
    interface Presenter extends MvpPresenter {

    }

    interface View extends MvpView<StartContract.Presenter> {

    }
}
