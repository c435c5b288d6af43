/*
 * Shows a user's profile and decides from launch extras whether the viewer owns it. An owner gets
 * controls to change the photo, status, password and car details, or to log out. Anyone else may
 * get a call and SMS row. onResume asks the presenter for the profile on each resume, and the
 * success callback fills the views and keeps the returned User, which the photo viewer, call and
 * SMS paths read later. Picked images come back through VFilePicker in onActivityResult and are
 * uploaded as Base64. Permission results are split between the call and SMS request codes and the
 * picker.
 */
package codes.devslab.voya.ui.profile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import codes.devslab.voya.R;
import codes.devslab.voya.data.UserManager;
import codes.devslab.voya.data.entity.User;
import codes.devslab.voya.ui.base.BaseActivity;
import codes.devslab.voya.ui.profile.change_car_Details.ChangeCarDetailsActivity;
import codes.devslab.voya.utils.CommonUtils;
import codes.devslab.voya.utils.ImageUtils;
import codes.devslab.voya.utils.PopUpHelper;
import codes.devslab.voya.utils.gallery_slider.SliderActivity;

import com.ahmednts.vivantor.filepicker.VFileInfo;
import com.ahmednts.vivantor.filepicker.VFilePicker;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ProfileActivity extends BaseActivity<ProfileContract.Presenter> implements ProfileContract.View {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate, so they must not be touched
     * before setContentView and the bind call have run.
     */
    @BindView(R.id.user_profile_iv)
    CircleImageView userProfileIv;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.user_status_tv)
    TextView userStatusTv;
    @BindView(R.id.call_driver_btn)
    View callDriver;
    @BindView(R.id.add_image_btn)
    View addImageBtn;

    @BindView(R.id.ll_logout)
    View llLogout;
    @BindView(R.id.change_car_details)
    View changeCarDetails;
    @BindView(R.id.ll_change_password)
    View llChangePassword;
    @BindView(R.id.ll_update_status)
    View llUpdateStatus;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.tv_community)
    TextView communityTv;
    @BindView(R.id.tv_car_details)
    TextView tvCarDetails;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.phone_container)
    View phoneContainer;




    /**
     * The popups are kept as fields because the success callbacks dismiss them. Each is assigned
     * only when its popup is first shown.
     */
    private PopUpHelper logOutPopUpHelper;
    private PopUpHelper changePasswordPopUpHelper;
    private PopUpHelper changeStatusPopUpHelper;
    /**
     * Request codes for the runtime permission dialogs. onRequestPermissionsResult compares
     * against them, and any other code is passed to VFilePicker.
     */
    private static int PHONE_CALL_PERMISSION = 600;
    private static int SMS_PERMISSION = 601;

    /**
     * Holds the Base64 of the last picked image until the upload succeeds, then is reset to empty.
     */
    private String userImageBase64 = "";
    private boolean isProfileOwner;
    /**
     * Missing from the intent means 0, which is still sent to the presenter as the profile to
     * load.
     */
    private int profileID;
    /**
     * Stays null until the first successful load, so every reader checks it first.
     */
    private User user;
    private boolean canCall;


    /**
     * The extra keys written here must match those read in onCreate, or the activity falls back to
     * its defaults.
     */
    public static void open(Context context, boolean isProfileOwner,int profileID,boolean canCall) {
        Intent intent = new Intent(context, ProfileActivity.class);
        intent.putExtra("isProfileOwner", isProfileOwner);
        intent.putExtra("canCall", canCall);
        intent.putExtra("profileID", profileID);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        setUnBinder(ButterKnife.bind(this));
        isProfileOwner = getIntent().getBooleanExtra("isProfileOwner", false);
        canCall = getIntent().getBooleanExtra("canCall", false);
        // With no extras the defaults give a non-owner view with the phone row hidden.
        profileID =  getIntent().getIntExtra("profileID", 0);



        // The presenter is created before setUpViews and before onResume, which is the first place
        // it is used.
        new ProfilePresenter(this);
        setUpViews();
    }

    @Override
    protected void onResume() {
        // Loading on every resume refreshes the profile after returning from another screen, such
        // as the car details editor.
        presenter.getUserData(profileID);
        super.onResume();
    }

    @Override
    protected void setUpViews() {
        handleProfile();
    }

    /**
     * Owners see the edit and logout controls and never the phone row. Other viewers never see
     * edit controls and see the phone row only when canCall was passed as true.
     */
    private void handleProfile() {
        if (isProfileOwner) {
            addImageBtn.setVisibility(View.VISIBLE);
            changeCarDetails.setVisibility(View.VISIBLE);
            llLogout.setVisibility(View.VISIBLE);
            llChangePassword.setVisibility(View.VISIBLE);
            llUpdateStatus.setVisibility(View.VISIBLE);
            phoneContainer.setVisibility(View.GONE);


        } else {
            addImageBtn.setVisibility(View.GONE);
            changeCarDetails.setVisibility(View.GONE);
            llLogout.setVisibility(View.GONE);
            llChangePassword.setVisibility(View.GONE);
            llUpdateStatus.setVisibility(View.GONE);
            if(canCall) {
                phoneContainer.setVisibility(View.VISIBLE);
            }else {
                phoneContainer.setVisibility(View.GONE);
            }
        }
    }

    private void setUserData(@NonNull User user) {
        // A null or empty image URL leaves whatever picture is already in the view.
        if (user.getImage() != null && !user.getImage().isEmpty()) {

            ImageUtils.loadImageWithPicasso(
                    this, user.getImage(), R.drawable.ic_user_round, userProfileIv, true
            );

        }
        userNameTv.setText(user.getFirst_name()+" "+user.getLast_name());
        userStatusTv.setText(user.getStatus());
        // The rate is shown rounded to one decimal place by CommonUtils.round.
        tvRate.setText(CommonUtils.round(user.getRate(),1));
        communityTv.setText(user.getCommunity_id());
        // The phone number is filled in only in the same case where handleProfile made its row
        // visible.
        if (!isProfileOwner && canCall)
        tvPhone.setText(user.getPhone_number());
        if (!user.getCar_brand_id().isEmpty()){
            StringBuilder carDetails=new StringBuilder();
            // Builds four lines: brand, then type and year joined by " - ", then colour, then
            // plates. For example "Brand", "Type - 2015", "Red", "ABC".
            carDetails.append(user.getCar_brand_id().concat("\n")).
                    append(user.getCar_type_id()+" - ").append(user.getCar_year()+"\n").
                    append(user.getCar_color()).append("\n").
                    append(user.getCar_plates());
                    tvCarDetails.setText(carDetails);
                    tvCarDetails.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGetUserDataSuccess(User user) {
        // Kept so the photo viewer, call and SMS actions can read the loaded profile later.
        this.user = user;
        setUserData(user);
    }

    @Override
    public void onGetUserDataError(String errorMsg) {
        onError(errorMsg);
        // Only the owner falls back to the logged-in user cached by UserManager; other viewers
        // just get the error.
        if (isProfileOwner)
            setUserData(UserManager.getInstance().getLoggedInUser());

    }

    private void showLogOutPopUp() {
        // A new popup is built each time the logout row is tapped. Its log-out button asks the
        // presenter to log out, which ends in onLogOut.
        logOutPopUpHelper = new PopUpHelper.Builder(this)
                .setPopUpLayout(R.layout.pop_up_logout)
                .setFocusable(true)
                .create();

        logOutPopUpHelper.getPopUpView().findViewById(R.id.log_out_btn)
                .setOnClickListener(view -> presenter.logOut());

        logOutPopUpHelper.getPopUpView().findViewById(R.id.close_iv)
                .setOnClickListener(view -> logOutPopUpHelper.dismiss());
    }

    @Override
    public void onLogOut() {
        // Depends on showLogOutPopUp having assigned logOutPopUpHelper before the presenter
        // reports the logout.
        logOutPopUpHelper.dismiss();
        // Stored preferences are cleared before the restart, so the app starts again with no
        // logged-in user.
        UserManager.getInstance().clearPreferences();
        CommonUtils.restartApp(getActivity());
    }

    @OnClick(R.id.add_image_btn)
    public void onAddImageBtnClicked() {
        pickupMediaFile();
    }

    @OnClick(R.id.user_profile_iv)
    public void onProfileImageClicked() {
        // user data may not be loaded yet
        if (user == null) {
            return;
        }
        // The slider receives a one-item list holding only the profile image URL.
        List<String> list = new ArrayList<>();
        list.add(user.getImage());
        SliderActivity.open(getActivity(),list);
    }

    private void pickupMediaFile() {
        final CharSequence[] options = {
                getResources().getString(R.string.gallery),
                getResources().getString(R.string.camera),
                getResources().getString(R.string.cancel)
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.select));
        builder.setItems(options, (dialog, item) -> {

            // Options are matched by their text. The first two launch the picker with different
            // source arguments, saving under the app name, and the third just closes the dialog.
            if (options[item].equals(options[0])) {
                VFilePicker.getInstance()
                        .pick(1000)
                        .from(10000)
                        .saveTo(getString(R.string.app_name))
                        .show(getActivity());
            } else if (options[item].equals(options[1])) {
                VFilePicker.getInstance()
                        .pick(1000)
                        .from(20000)
                        .saveTo(getString(R.string.app_name))
                        .show(getActivity());
            } else if (options[item].equals(options[2])) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A call or SMS result runs its action only when the first result is granted. A denied one
        // fails its branch and, like any other code, is passed to VFilePicker.
        if(requestCode == PHONE_CALL_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            makeCall();
        }else if(requestCode == SMS_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            sendSMS();

        }else
            VFilePicker.getInstance().onRequestPermissions(getActivity(), requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are forwarded to the picker, so a cancelled pick leaves the
        // current image untouched.
        if (resultCode == RESULT_OK) {
            VFilePicker.getInstance().onActivityResult(getActivity(), requestCode, resultCode,data);
            VFileInfo vFileInfo = VFilePicker.getInstance().getFileInfo();

            // A null file info means nothing usable was picked, so no preview or upload happens.
            if (vFileInfo != null) {
                showPhotoPreview(vFileInfo.getFilePath(), vFileInfo.getFileBase64String());
            }
        }
    }

    private void showPhotoPreview(String preview, String base64) {
        // The picked file is shown at once with Glide, before the upload finishes. The Base64
        // string is what the presenter sends.
        Glide.with(this).load(preview).into(userProfileIv);
        userImageBase64 = base64;
        presenter.updateProfileImage(userImageBase64);
    }

    @Override
    public void onUpdateUserImageSuccess() {
        userImageBase64 = "";
        // Reloading after a successful upload replaces the local preview with the image the server
        // now returns.
        presenter.getUserData(profileID);
    }

    @Override
    public void onUpdateUserImageError(String errorMsg) {
        onError(errorMsg);
        // On failure the cached logged-in user is redrawn. This replaces the local preview only
        // when the cached image URL is non-empty.
        setUserData(UserManager.getInstance().getLoggedInUser());
    }

    @Override
    public void onUpdateUserStatusSuccess(String status) {
        // The new status is written straight into the view, with no reload from the server.
        changeStatusPopUpHelper.dismiss();
        userStatusTv.setText(status);
    }

    @Override
    public void onUpdateUserStatusError(String errorMsg) {
        onError(errorMsg);
    }

    @Override
    public void onUpdateUserPasswordSuccess() {
        changePasswordPopUpHelper.dismiss();
        showMessage(getResources().getString(R.string.password_changed_successfully));
        // A changed password ends the session: preferences are cleared and the app restarts, so
        // the user must sign in again.
        UserManager.getInstance().clearPreferences();
        CommonUtils.restartApp(getActivity());
    }

    @Override
    public void onUpdateUserPasswordError(String errorMsg) {
        onError(errorMsg);
    }

    @OnClick(R.id.iv_back)
    public void onIvBackClicked() {
        onBackPressed();
    }

    @OnClick(R.id.change_car_details)
    public void onChangeCarDetailsClicked() {
        ChangeCarDetailsActivity.open(getActivity());
    }

    @OnClick(R.id.ll_change_password)
    public void onLlChangePasswordClicked() {
        showChangePasswordPopUp();
    }

    @OnClick(R.id.ll_update_status)
    public void onLlUpdateStatusClicked() {
        showChangeStatusPopUp();
    }

    @OnClick(R.id.ll_logout)
    public void onLlLogoutClicked() {
        showLogOutPopUp();
    }

    @OnClick(R.id.phone_container)
    public void onCallDriverClicked() {
        makeCallOrSendSms();
    }


    private void makeCallOrSendSms() {
        // Both Call and SMS go through requestPermission first; neither acts directly from this
        // dialog.
        final CharSequence[] options = {
                getResources().getString(R.string.call),
                getResources().getString(R.string.sms),
                getResources().getString(R.string.cancel)
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.select));
        builder.setItems(options, (dialog, item) -> {

            if (options[item].equals(options[0])) {
                requestPermission(PHONE_CALL_PERMISSION);
            } else if (options[item].equals(options[1])) {
                requestPermission(SMS_PERMISSION);
            } else if (options[item].equals(options[2])) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
    /**
     * From Android M on, the permission is requested and the action runs later from
     * onRequestPermissionsResult. Below M, permissions are granted at install time, so the action
     * runs immediately.
     */
    private void requestPermission(int PERMISSION){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(PERMISSION == PHONE_CALL_PERMISSION){
                String[] permission = {Manifest.permission.CALL_PHONE};
                requestPermissions(permission, PERMISSION);
            }else if(PERMISSION == SMS_PERMISSION){
                String[] permission = {Manifest.permission.SEND_SMS};
                requestPermissions(permission, PERMISSION);
            }
        }else {
            if(PERMISSION == PHONE_CALL_PERMISSION){
                makeCall();
            }else if(PERMISSION == SMS_PERMISSION){
                sendSMS();
            }
        }
    }
    @SuppressLint("MissingPermission")
    private void makeCall(){
        // The permission is checked again because this also runs from the pre-M path. A call is
        // placed only when the profile is loaded and has a non-empty phone number; otherwise
        // nothing happens.
        if (ActivityCompat.checkSelfPermission(ProfileActivity.this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE},PHONE_CALL_PERMISSION);
            }
        }else {
            if (user!=null && user.getPhone_number()!=null && !user.getPhone_number().isEmpty())
            {            Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + user.getPhone_number()));
                startActivity(intent);
            }

        }
    }
    private void sendSMS(){
        if (ActivityCompat.checkSelfPermission(ProfileActivity.this, Manifest.permission.SEND_SMS)
                != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(new String[]{Manifest.permission.SEND_SMS},SMS_PERMISSION);
            }
        }else {
            if (user!=null && user.getPhone_number()!=null&& !user.getPhone_number().isEmpty())
            {
                // ACTION_VIEW with an sms: URI opens a messaging app addressed to the number; no
                // message is sent from here.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"+user.getPhone_number()));
                startActivity(intent);
            }

        }
    }


    private void showChangePasswordPopUp() {
        changePasswordPopUpHelper = new PopUpHelper.Builder(this)
                .setPopUpLayout(R.layout.pop_up_change_password)
                .create();

        EditText oldPasswordEt = changePasswordPopUpHelper.getPopUpView().findViewById(R.id.et_old_password);
        EditText newPasswordEt = changePasswordPopUpHelper.getPopUpView().findViewById(R.id.et_new_password);
        EditText confirmPasswordEt = changePasswordPopUpHelper.getPopUpView().findViewById(R.id.et_confirm_new_password);

        changePasswordPopUpHelper.getPopUpView().findViewById(R.id.btn_save)
                .setOnClickListener(view -> {
                    // After trimming, the new password needs at least 6 characters, so "abc12" (5)
                    // is rejected as weak. It must also equal the confirmation, and the old
                    // password is not checked locally.
                    if (newPasswordEt.getText().toString().trim().length() < 6) {
                        showMessage(getResources().getString(R.string.weak_password));
                    } else if (!newPasswordEt.getText().toString().trim()
                            .equals(confirmPasswordEt.getText().toString().trim())) {
                        showMessage(getResources().getString(R.string.password_not_match));
                    } else {
                        presenter.updateUserPassword(
                                oldPasswordEt.getText().toString().trim(),
                                newPasswordEt.getText().toString().trim()
                        );
                    }
                });

        changePasswordPopUpHelper.getPopUpView().findViewById(R.id.close_iv)
                .setOnClickListener(view -> changePasswordPopUpHelper.dismiss());
    }

    private void showChangeStatusPopUp() {
        changeStatusPopUpHelper = new PopUpHelper.Builder(this)
                .setPopUpLayout(R.layout.pop_up_change_status)
                .create();

        EditText statusEt = changeStatusPopUpHelper.getPopUpView().findViewById(R.id.et_status);

        changeStatusPopUpHelper.getPopUpView().findViewById(R.id.btn_save)
                .setOnClickListener(view -> {
                    // A status that is empty after trimming sets an error on the field and sends
                    // no request.
                    if (!statusEt.getText().toString().trim().isEmpty()) {
                        presenter.updateUserStatus(statusEt.getText().toString().trim());
                    } else {
                        statusEt.setError(getResources().getString(R.string.enter_status));
                    }
                });

        changeStatusPopUpHelper.getPopUpView().findViewById(R.id.close_iv)
                .setOnClickListener(view -> changeStatusPopUpHelper.dismiss());
    }

}
