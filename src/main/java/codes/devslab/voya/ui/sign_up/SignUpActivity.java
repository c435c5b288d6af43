/*
 * Drives a three-step sign-up: showStep swaps a step fragment into one container and remembers it
 * in shownFragment, and onNextClicked reads that step's RegistrationData, validates it and passes
 * only complete data to the presenter. The presenter moves the flow on through
 * onSignUpFirstSuccess, onSignUpSecondSuccess and onSignUpThirdSuccess. The first success keeps
 * the mail and the user id that the later steps and the success screen need. Activity results and
 * permission answers are forwarded to the shown step.
 */
package codes.devslab.voya.ui.sign_up;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import codes.devslab.voya.R;
import codes.devslab.voya.data.entity.RegistrationData;
import codes.devslab.voya.ui.base.BaseActivity;
import codes.devslab.voya.ui.sign_up.first.FirstSignUpFragment;
import codes.devslab.voya.ui.sign_up.second.SecondSignUpFragment;
import codes.devslab.voya.ui.sign_up.success.SignUpSuccessActivity;
import codes.devslab.voya.ui.sign_up.third.ThirdSignUpFragment;
import codes.devslab.voya.utils.CommonUtils;
import codes.devslab.voya.utils.KeyboardUtils;
import codes.devslab.voya.utils.UiUtils;

/**
 * Sign-up in three steps on one screen: account, then photo and personal data, then the car.
 * "Next" checks the shown step's data and sends it; each accepted step shows the next one, and
 * the last opens the confirmation screen for the mail.
 */
public class SignUpActivity extends BaseActivity<SignUpContract.Presenter> implements SignUpContract.View {

    private Toolbar toolbar;
    private TextView stepTv;

    /**
     * Each step fragment is created once with the activity and reused, so onNextClicked can tell
     * the shown step by comparing references.
     */
    private FirstSignUpFragment firstFragment = new FirstSignUpFragment();
    private SecondSignUpFragment secondFragment = new SecondSignUpFragment();
    private ThirdSignUpFragment thirdFragment = new ThirdSignUpFragment();
    /**
     * Set by showStep; onNextClicked and the forwarded results read it.
     */
    private Fragment shownFragment;
    /**
     * Filled by the first step's success and handed to the success screen at the end.
     */
    private String mail = "";
    /**
     * The id the server returned for step one; it stays 0 until then and is sent with steps two
     * and three.
     */
    private int userId;

    public static void open(Context context) {
        context.startActivity(new Intent(context, SignUpActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        toolbar = findViewById(R.id.toolbar);
        stepTv = findViewById(R.id.step_tv);
        // The Next button belongs to the activity, not the steps, so this one handler serves all
        // three.
        findViewById(R.id.next_btn).setOnClickListener(v -> onNextClicked());
        // The presenter hands itself to setPresenter from its constructor, so the reference is not
        // kept here.
        new SignUpPresenter(this);
        setUpViews();
    }

    @Override
    protected void setUpViews() {
        UiUtils.setUpToolBar(getActivity(), toolbar, getResources().getString(R.string.sign_up), R.drawable.ic_back, null);
        // The flow always starts at step one; savedInstanceState is not read for a step to
        // restore.
        showStep(firstFragment, 1);
    }

    private void showStep(Fragment fragment, int step) {
        shownFragment = fragment;
        // step_of_three is a format string that takes the step number, e.g. 2.
        stepTv.setText(getResources().getString(R.string.step_of_three, step));
        // commitNow runs the replace at once, so the new step is attached before showStep returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.step_container, fragment).commitNow();
    }

    private void onNextClicked() {
        KeyboardUtils.hideSoftInput(this);
        // The first two steps are matched by reference; any other shownFragment falls through to
        // the third step.
        if (shownFragment == firstFragment) {
            RegistrationData data = firstFragment.getFirstScreenData();
            if (isFirstStepComplete(data)) {
                // Only complete data is sent; the step moves on only when the presenter reports
                // success.
                presenter.signUpFirst(data);
            }
        } else if (shownFragment == secondFragment) {
            RegistrationData data = secondFragment.getSecondScreenData();
            if (isSecondStepComplete(data)) {
                // userId comes from the first step's success.
                presenter.signUpSecond(data, userId);
            }
        } else {
            RegistrationData data = thirdFragment.getThirdScreenData();
            if (isThirdStepComplete(data)) {
                presenter.signUpThird(data, userId);
            }
        }
    }

    /**
     * The first missing or wrong item shows its message; the mail must belong to the chosen
     * community's domain.
     */
    private boolean isFirstStepComplete(RegistrationData data) {
        int message;
        // The getters' strings are used with isEmpty directly, so each step must return non-null
        // text.
        if (data.getFirst_name().isEmpty()) {
            message = R.string.enter_first_name;
        } else if (data.getLast_name().isEmpty()) {
            message = R.string.enter_last_name;
        } else if (data.getCommunity_id() == -1) {
            message = R.string.select_community;
        } else if (data.getEmail().isEmpty()) {
            message = R.string.enter_your_mail;
        } else if (!CommonUtils.isEmailValid(data.getEmail())) {
            message = R.string.enter_valid_mail;
        } else if (data.getCommunity_domain() != null
                && !data.getEmail().toLowerCase().endsWith("@" + data.getCommunity_domain().toLowerCase())) {
            message = R.string.mail_not_in_community;
        } else if (data.getPhone().isEmpty()) {
            message = R.string.enter_phone;
        } else if (data.getPassword().isEmpty()) {
            message = R.string.enter_your_password;
        } else if (!data.isAcceptTerms()) {
            message = R.string.accept_terms;
        } else {
            return true;
        }
        // Only the first failing check's message is shown, and the caller sends nothing.
        onError(getResources().getString(message));
        return false;
    }

    private boolean isSecondStepComplete(RegistrationData data) {
        int message;
        if (data.getAddress().isEmpty()) {
            message = R.string.enter_address;
        } else if (data.getBirth().isEmpty()) {
            message = R.string.select_birth_date;
        } else if (data.getGender() == -1) {
            message = R.string.select_gender;
        } else {
            return true;
        }
        onError(getResources().getString(message));
        return false;
    }

    private boolean isThirdStepComplete(RegistrationData data) {
        int message;
        // Each car field uses -1 for "not chosen", so the year also arrives as an int with -1 for
        // its hint.
        if (data.getCar_brand_id() == -1) {
            message = R.string.enter_brand;
        } else if (data.getCar_type_id() == -1) {
            message = R.string.enter_model;
        } else if (data.getCar_year() == -1) {
            message = R.string.enter_year;
        } else if (data.getCar_color() == -1) {
            message = R.string.enter_color;
        } else if (data.getCar_plates().isEmpty()) {
            message = R.string.enter_plates;
        } else {
            return true;
        }
        onError(getResources().getString(message));
        return false;
    }

    @Override
    public void onSignUpFirstSuccess(String mail, int userId) {
        // Kept for the success screen opened after step three.
        this.mail = mail;
        // Steps two and three send this id along with their data.
        this.userId = userId;
        // Shows the second step only after the server has accepted the first.
        showStep(secondFragment, 2);
    }

    @Override
    public void onSignUpSecondSuccess() {
        showStep(thirdFragment, 3);
    }

    @Override
    public void onSignUpThirdSuccess() {
        SignUpSuccessActivity.open(getActivity(), mail);
        // finish takes sign-up off the back stack, so Back from the success screen does not return
        // to the form.
        finish();
    }

    /**
     * The photo picker starts its screen from this activity, so its answers are handed on to the
     * step that asked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the step shown when the answer arrives receives it.
        shownFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission answers follow the same route as activity results, to the shown step.
        shownFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
