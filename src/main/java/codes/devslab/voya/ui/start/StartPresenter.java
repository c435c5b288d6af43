/*
 * Start presenter with no behaviour of its own; constructing it hands itself to the view.
 */
package codes.devslab.voya.ui.start;

import codes.devslab.voya.ui.base.BasePresenter;

class StartPresenter extends BasePresenter<StartContract.View> implements StartContract.Presenter {
    StartPresenter(StartContract.View v) {
        super(v);
        v.setPresenter(this);
    }
}
