package codes.devslab.voya.ui.base;

/**
 * A screen as its presenter sees it. The presenter registers itself through setPresenter.
 */
public interface MvpView<P extends MvpPresenter> {
    void setPresenter(P presenter);

    void showLoading();

    void hideLoading();

    /**
     * Shows a message the server sent, or one the screen chose.
     */
    void onError(String message);

    /**
     * The call itself failed: no server, no network or an unreadable answer.
     */
    void onApiFail();
}
