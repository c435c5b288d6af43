/*
 * Pairs the first sign-up screen's view and presenter: the presenter fetches the communities, and
 * the view receives the list on success.
 */
package codes.devslab.voya.ui.sign_up.first;

import codes.devslab.voya.data.entity.Community;
import codes.devslab.voya.ui.base.MvpPresenter;
import codes.devslab.voya.ui.base.MvpView;

import java.util.List;

interface FirstSignUpContract {

    interface Presenter extends MvpPresenter {

        void getCommunities();
    }

    interface View extends MvpView<Presenter> {

        void onGetCommunitiesSuccess(List<Community> communities);
    }
}
