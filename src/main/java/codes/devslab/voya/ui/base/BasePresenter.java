package codes.devslab.voya.ui.base;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Keeps the view and the subscriptions of the calls the presenter makes for it.
 */
public class BasePresenter<V extends MvpView> implements MvpPresenter {
    private final V mvpView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(V mvpView) {
        this.mvpView = mvpView;
    }

    public V getMvpView() {
        return mvpView;
    }

    public CompositeDisposable getDisposables() {
        return disposables;
    }

    @Override
    public void onDetach() {
        disposables.clear();
    }
}
