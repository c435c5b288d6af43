package codes.devslab.voya.ui.base;

import android.support.v4.app.Fragment;

import butterknife.Unbinder;

/**
 * A step shown inside a BaseActivity: loading and messages go through that activity. When its view
 * is destroyed it stops the presenter's calls and unbinds its views.
 */
public abstract class BaseFragment<P extends MvpPresenter> extends Fragment implements MvpView<P> {
    protected P presenter;
    private Unbinder unBinder;

    protected abstract void setUpViews();

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    public void setUnBinder(Unbinder unBinder) {
        this.unBinder = unBinder;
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
        if (unBinder != null) {
            unBinder.unbind();
        }
        super.onDestroyView();
    }
}
