/*
 * Fetches the community list for the first sign-up screen. The request runs on the IO scheduler,
 * and the reply is handled on the Android main thread. A successful list goes to the view, a
 * server refusal goes through onError with its message, and a network failure goes through
 * onApiFail. The loading indicator is hidden in every case.
 */
package codes.devslab.voya.ui.sign_up.first;

import codes.devslab.voya.data.network.ApiClient;
import codes.devslab.voya.data.network.response.CommunitiesResponse;
import codes.devslab.voya.ui.base.BasePresenter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FirstSignUpPresenter extends BasePresenter<FirstSignUpContract.View> implements FirstSignUpContract.Presenter {

    /**
     * Registering with the view here is what gives FirstSignUpFragment its presenter before it
     * calls getCommunities.
     */
    public FirstSignUpPresenter(FirstSignUpContract.View view) {
        super(view);
        view.setPresenter(this);
    }


    @Override
    public void getCommunities() {
        getMvpView().showLoading();

        Flowable<CommunitiesResponse> response = ApiClient.getInstance()
                .getApiService()
                .getCommunities();

        getDisposables().add(response.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext(communitiesResponse -> {
                    // Only when Status is true is the inner data treated as the community list;
                    // otherwise the server's Message is shown instead.
                    if (communitiesResponse.Status) {
                        getMvpView().onGetCommunitiesSuccess(communitiesResponse.getInnerData());
                    } else {
                        getMvpView().onError(communitiesResponse.Message);
                    }
                    getMvpView().hideLoading();
                })
                .doOnError(throwable -> {
                    // A failed request never reaches onGetCommunitiesSuccess, so the spinner keeps
                    // whatever adapter it had.
                    getMvpView().onApiFail();
                    getMvpView().hideLoading();
                })
                .subscribe());
    }
}
