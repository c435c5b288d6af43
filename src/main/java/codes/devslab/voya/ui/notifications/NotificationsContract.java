/*
 * Defines the calls between the notifications screen and its presenter. The view asks the
 * presenter to load, accept or reject, rate or delete, and the matching success or error method on
 * the view carries the answer back.
 */
package codes.devslab.voya.ui.notifications;

import codes.devslab.voya.data.entity.Notification;
import codes.devslab.voya.ui.base.MvpPresenter;
import codes.devslab.voya.ui.base.MvpView;

import java.util.List;

interface NotificationsContract {

    interface View extends MvpView<Presenter> {
        void onGetNotificationsSuccess(List<Notification> notificationsList);

        void onAcceptRejectRequestSuccess(int status);

        void onAcceptRejectRequestError(String msg);

        void onGetNotificationsError(String msg);

        void onRateDriverSuccess();

        void onRateDriverError(String msg);

        void onDeleteNotificationSuccess();
    }

    interface Presenter extends MvpPresenter {

        void getNotifications();

        /**
         * The activity passes RequestTypeStats.ACCEPT or RequestTypeStats.REJECT as status.
         */
        void acceptRejectTripRequest(int tripId, int requestId, int status, int notificationId);

        /**
         * The activity passes the rating bar's float value, widened to double.
         */
        void rateDriver(int tripId, double rating, int notificationId);

        void deleteNotification(int notificationId);
    }
}
