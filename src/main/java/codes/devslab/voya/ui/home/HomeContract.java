/*
 * Declares what the home presenter offers, pushing the device token and fetching the unread
 * notification count, and the two callbacks that give the view the count or report a failure.
 */
package codes.devslab.voya.ui.home;

import codes.devslab.voya.ui.base.MvpPresenter;
import codes.devslab.voya.ui.base.MvpView;

interface HomeContract {
    interface View extends MvpView<Presenter> {
        void onGetNotificationCountSuccess(int count);

        void onGetNotificationCountError();
    }

    interface Presenter extends MvpPresenter {
        void pushDeviceToken(String deviceToken);

        void getNotificationsCount();
    }
}
