package codes.devslab.voya.ui.base;

import android.support.v4.app.Fragment;

/**
 * A step shown inside a BaseActivity: loading and messages go through that activity.
 */
public abstract class BaseFragment<P extends MvpPresenter> extends Fragment implements MvpView<P> {
    protected P presenter;

    protected abstract void setUpViews();

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    private BaseActivity host() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void showLoading() {
        host().showLoading();
    }

    @Override
    public void hideLoading() {
        host().hideLoading();
    }

    @Override
    public void onError(String message) {
        host().onError(message);
    }

    @Override
    public void onApiFail() {
        host().onApiFail();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroyView();
    }
}
