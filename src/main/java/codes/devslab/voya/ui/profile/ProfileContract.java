/*
 * Pairs the profile screen with its presenter: the presenter starts the user-data load, the image,
 * status and password updates, and logout, and the view receives each request's outcome. Each
 * request has a success and an error callback, except logout, whose only callback is onLogOut.
 */
package codes.devslab.voya.ui.profile;

import codes.devslab.voya.data.entity.User;
import codes.devslab.voya.ui.base.MvpPresenter;
import codes.devslab.voya.ui.base.MvpView;

interface ProfileContract {
  interface View extends MvpView<Presenter> {
    void onGetUserDataSuccess(User user);

    void onGetUserDataError(String message);

    void onUpdateUserImageSuccess();

    void onUpdateUserImageError(String message);

    /**
     * Receives the status string that was requested, not a value read back from the server.
     */
    void onUpdateUserStatusSuccess(String status);

    void onUpdateUserStatusError(String message);

    void onUpdateUserPasswordSuccess();

    void onUpdateUserPasswordError(String message);

    void onLogOut();
  }

  interface Presenter extends MvpPresenter {
    void getUserData(int userId);

    void updateProfileImage(String image);

    void updateUserStatus(String status);

    void updateUserPassword(String oldPassword, String newPassword);

    void logOut();
  }
}
