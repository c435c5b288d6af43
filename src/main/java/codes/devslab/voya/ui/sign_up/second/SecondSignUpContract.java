/*
 * Pairs the second sign-up page's view and presenter; neither side adds methods beyond the MVP
 * base types.
 */
package codes.devslab.voya.ui.sign_up.second;

import codes.devslab.voya.ui.base.MvpPresenter;
import codes.devslab.voya.ui.base.MvpView;

interface SecondSignUpContract {

    interface View extends MvpView<Presenter> {
    }

    interface Presenter extends MvpPresenter {
    }
}
