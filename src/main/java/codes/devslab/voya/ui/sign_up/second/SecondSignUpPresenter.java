/*
 * Presenter for the second sign-up page; it only links itself to its view and holds no logic of
 * its own.
 */
package codes.devslab.voya.ui.sign_up.second;

import codes.devslab.voya.ui.base.BasePresenter;

class SecondSignUpPresenter extends BasePresenter<SecondSignUpContract.View> implements SecondSignUpContract.Presenter {

    public SecondSignUpPresenter(SecondSignUpContract.View mvpView) {
        super(mvpView);
        mvpView.setPresenter(this);
    }
}
