/*
 * Collects the second page of sign-up input (a profile photo, an address, a birth date and a
 * gender) and hands it out as a RegistrationData through getSecondScreenData. Views are bound in
 * onCreateView, then onViewCreated wires a presenter and fills the gender spinner. Photo, date and
 * gender are not read back from the widgets; picker and spinner callbacks copy each choice into a
 * field, and getSecondScreenData reads those fields plus the address text. Choices the user never
 * made come back as empty strings, or as -1 for gender.
 */
package codes.devslab.voya.ui.sign_up.second;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import codes.devslab.voya.R;
import codes.devslab.voya.data.entity.Gender;
import codes.devslab.voya.data.entity.RegistrationData;
import codes.devslab.voya.data.enums.GenderTypes;
import codes.devslab.voya.ui.base.BaseFragment;

import com.ahmednts.vivantor.filepicker.VFileInfo;
import com.ahmednts.vivantor.filepicker.VFilePicker;
import com.bumptech.glide.Glide;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SecondSignUpFragment extends BaseFragment<SecondSignUpContract.Presenter> implements SecondSignUpContract.View {

    @BindView(R.id.user_profile_iv)
    CircleImageView userProfileIv;
    @BindView(R.id.address_et)
    EditText addressEt;
    @BindView(R.id.birthdate_tv)
    TextView birthdateTv;
    @BindView(R.id.gender_spinner)
    Spinner genderSpinner;

    // -1 means no gender has been chosen yet
    private int selectedGender = -1;
    /**
     * Base64 text of the picked photo, written only by showPhotoPreview; stays empty when no photo
     * was picked.
     */
    private String userImageBase64 = "";
    /**
     * Formatted birth date as written by the date listener, for example "05 March 1990"; empty
     * until a date is picked.
     */
    private String birthDate = "";
    /**
     * Rebuilt on every tap of the birth date view before the dialog is created, so it is set by
     * the time the dialog receives it.
     */
    private DatePickerDialog.OnDateSetListener birthDateListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up_second, container, false);
        // Binding here, before onViewCreated, lets setUpViews use genderSpinner; the unbinder is
        // handed to the base fragment through setUnBinder.
        setUnBinder(ButterKnife.bind(this, view));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter registers itself on this view through setPresenter, so no reference to it
        // is kept here.
        new SecondSignUpPresenter(this);
        setUpViews();
    }

    @Override
    protected void setUpViews() {
        initGenderSpinner();
    }

    private void initGenderSpinner() {
        List<Gender> genderList = new ArrayList<>();
        // A placeholder entry at position 0 carries id -1, so picking it puts selectedGender back
        // to the "none chosen" value.
        genderList.add(new Gender(-1, getResources().getString(R.string.select_gender)));
        genderList.add(new Gender(GenderTypes.MALE, getResources().getString(R.string.male)));
        genderList.add(new Gender(GenderTypes.FEMALE, getResources().getString(R.string.female)));

        // The header layout draws the closed spinner and item_spinner draws each dropdown row;
        // ArrayAdapter shows each Gender through its toString.
        ArrayAdapter<Gender> adapter = new ArrayAdapter<>(getActivity(), R.layout.item_spinner_header, genderList);
        adapter.setDropDownViewResource(R.layout.item_spinner);
        genderSpinner.setAdapter(adapter);
        genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The position indexes genderList directly, so position 2 gives the FEMALE entry's
                // id.
                selectedGender = genderList.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @OnClick(R.id.add_image_btn)
    public void onAddImageBtnClicked() {
        pickupMediaFile();
    }

    @OnClick(R.id.birthdate_tv)
    public void onBirthdateTvClicked() {
        // The listener must exist before newInstance receives it.
        initBirthDatePicker();
        Calendar now = Calendar.getInstance();
        // The dialog opens on today's date, and setMaxDate(now) keeps future dates from being
        // chosen.
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                birthDateListener,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
        dpd.show(getActivity().getFragmentManager(), "birth_date_layout");
        dpd.setMaxDate(now);
    }

    @OnClick(R.id.gender_spinner_arrow)
    public void onGenderSpinnerArrowClicked() {
        // Lets the separate arrow view open the spinner's dropdown as if the spinner itself were
        // tapped.
        genderSpinner.performClick();
    }

    private void pickupMediaFile() {
        // Three labels: the first two start the picker and differ only in the from(...) argument,
        // and the third only closes the dialog.
        final CharSequence[] options = {getResources().getString(R.string.gallery), getResources().getString(R.string.camera), getResources().getString(R.string.cancel)};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.select));
        builder.setItems(options, (dialogInterface, item) -> {
            // item is the tapped index, and it is matched by comparing its label text with each
            // option.
            if (options[item].equals(options[0])) {
                VFilePicker.getInstance().pick(1000).from(10000).saveTo(getString(R.string.app_name)).show(getActivity());
            } else if (options[item].equals(options[1])) {
                VFilePicker.getInstance().pick(1000).from(20000).saveTo(getString(R.string.app_name)).show(getActivity());
            } else if (options[item].equals(options[2])) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are forwarded to the picker singleton as well as to the base class.
        VFilePicker.getInstance().onRequestPermissions(getActivity(), requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored, which leaves any earlier photo and base64 value
        // in place.
        if (resultCode == Activity.RESULT_OK) {
            // The picker processes the result before getFileInfo is read; the null check skips the
            // preview when no file info is available.
            VFilePicker.getInstance().onActivityResult(getActivity(), requestCode, resultCode, data);
            VFileInfo fileInfo = VFilePicker.getInstance().getFileInfo();
            if (fileInfo != null) {
                showPhotoPreview(fileInfo.getFilePath(), fileInfo.getFileBase64String());
            }
        }
    }

    private void showPhotoPreview(String image, String imgBase64) {
        // Glide loads the file path into the round image view, while the base64 text is what
        // getSecondScreenData passes on.
        Glide.with(this).load(image).into(userProfileIv);
        userImageBase64 = imgBase64;
    }

    private void initBirthDatePicker() {
        birthDateListener = (view, year, month, dayOfMonth) -> {
            Calendar cal = Calendar.getInstance();
            // The month is zero-based, as Calendar expects and as the dialog was opened with, so
            // year 1990, month 2, day 5 is 5 March 1990; the time of day stays at now but is not
            // formatted.
            cal.set(year, month, dayOfMonth);
            Date date = cal.getTime();
            // Locale.US fixes English month names, which gives "05 March 1990" for that example;
            // the same string is shown and returned.
            birthDate = new SimpleDateFormat("dd MMMM yyyy", Locale.US).format(date);
            birthdateTv.setText(birthDate);
        };
    }

    /**
     * Builds a new RegistrationData from the stored choices on each call, with the values current
     * at that moment.
     */
    public RegistrationData getSecondScreenData() {
        RegistrationData data = new RegistrationData();
        data.setImage(userImageBase64);
        // addressEt is null once bindings are cleared, and the address then falls back to an empty
        // string.
        if (addressEt != null)
            data.setAddress(addressEt.getText().toString().trim());
        else
            data.setAddress("");
        data.setBirth(birthDate);
        data.setGender(selectedGender);
        return data;
    }
}
