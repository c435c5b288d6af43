/*
 * Gives each screen's activity a presenter slot, one lazily built progress dialog and toast
 * messages, and tears these down in onDestroy; presenters reach all of it through the MvpView
 * methods.
 */
package codes.devslab.voya.ui.base;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import butterknife.Unbinder;

import codes.devslab.voya.R;

/**
 * Every screen's activity: it holds the presenter, shows loading and messages, and on destroy
 * unbinds its views and stops the presenter's calls.
 */
public abstract class BaseActivity<P extends MvpPresenter> extends AppCompatActivity implements MvpView<P> {
    /**
     * Null until the presenter calls setPresenter; onDestroy checks for null before detaching.
     */
    protected P presenter;
    private Unbinder unBinder;
    private ProgressDialog progressDialog;

    protected abstract void setUpViews();

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    public void setUnBinder(Unbinder unBinder) {
        this.unBinder = unBinder;
    }

    public AppCompatActivity getActivity() {
        return this;
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showLoading() {
        // Built once and reused, so repeated showLoading calls never stack several dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.loading));
            progressDialog.setCancelable(false);
        }
        // Skips showing on a finishing activity, whose window is going away, and avoids a second
        // show of a dialog already up.
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onError(String message) {
        showMessage(message);
    }

    @Override
    public void onApiFail() {
        // Goes through onError, so a subclass that overrides onError also changes how call
        // failures are shown.
        onError(getString(R.string.api_fail));
    }

    @Override
    protected void onDestroy() {
        // Dismissing before the activity is gone keeps the dialog from outliving its window.
        hideLoading();
        if (presenter != null) {
            // Clears the presenter's subscriptions before the views are unbound, so no late answer
            // reaches them.
            presenter.onDetach();
        }
        if (unBinder != null) {
            unBinder.unbind();
        }
        super.onDestroy();
    }
}
