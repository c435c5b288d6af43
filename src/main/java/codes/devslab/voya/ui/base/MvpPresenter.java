package codes.devslab.voya.ui.base;

/**
 * A screen's presenter. The screen calls onDetach when it is destroyed, so no answer that arrives
 * later reaches its unbound views.
 */
public interface MvpPresenter {
    void onDetach();
}
