/*
 * Splash presenter with no behaviour of its own; constructing it hands itself to the view.
 */
package codes.devslab.voya.ui.splash;

import codes.devslab.voya.ui.base.BasePresenter;

class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {
    SplashPresenter(SplashContract.View v) {
        super(v);
        v.setPresenter(this);
    }
}
