/*
 * Runs the first registration screen. It collects name, email, phone, password, terms acceptance
 * and a community choice, and returns them as RegistrationData through getFirstScreenData, without
 * submitting anything itself. Once its view exists, it creates its presenter and immediately
 * requests the communities. The reply fills the spinner, with a placeholder entry first. Choosing
 * an entry records that community's id and domain and empties the email field.
 */
package codes.devslab.voya.ui.sign_up.first;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.refactor.library.SmoothCheckBox;

import codes.devslab.voya.R;
import codes.devslab.voya.data.entity.Community;
import codes.devslab.voya.data.entity.RegistrationData;
import codes.devslab.voya.ui.base.BaseFragment;
import codes.devslab.voya.ui.web_view.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class FirstSignUpFragment extends BaseFragment<FirstSignUpContract.Presenter> implements FirstSignUpContract.View{


    @BindView(R.id.first_name_et)
    EditText firstNameEt;
    @BindView(R.id.last_name_et)
    EditText lastNameEt;
    @BindView(R.id.mail_et)
    EditText mailEt;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.password_et)
    EditText passwordEt;
    @BindView(R.id.terms_and_conditions_cb)
    SmoothCheckBox termsAndConditionsCb;
    @BindView(R.id.community_spinner)
    Spinner communitySpinner;

    /**
     * Backs the spinner adapter, so spinner positions are indices into this list, with index 0
     * being the placeholder after a load.
     */
    private List<Community> communityList = new ArrayList<>();
    /**
     * Both defaults hold until the spinner reports a selection; -1 matches the placeholder's id.
     */
    private String selectedCommunityDomain = "";
    private int selectedCommunityID = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sign_up_first, container, false);
        setUnBinder(ButterKnife.bind(this, v));
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This must run before the next line, because the presenter's constructor is what hands
        // this fragment its presenter through setPresenter.
        new FirstSignUpPresenter(this);
        presenter.getCommunities();
        setUpViews();
    }

    @Override
    protected void setUpViews() {
    }

    @Override
    public void onGetCommunitiesSuccess(List<Community> communities) {
        communityList.clear();
        // For example, 3 communities from the server give a 4-entry list, and spinner position 2
        // selects the second server community.
        communityList.add(new Community(-1, getResources().getString(R.string.select_community)));
        communityList.addAll(communities);
        initCommunitiesSpinner();
    }

    private void initCommunitiesSpinner() {
        // The collapsed spinner uses the header layout and the open list uses item_spinner.
        // ArrayAdapter shows each Community through its toString.
        ArrayAdapter<Community> dataAdapter = new ArrayAdapter<>(getActivity(), R.layout.item_spinner_header, communityList);
        dataAdapter.setDropDownViewResource(R.layout.item_spinner);

        communitySpinner.setAdapter(dataAdapter);

        communitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Spinner also reports its initial position once an adapter is set, so the
                // placeholder's id of -1 is recorded then.
                selectedCommunityID = communityList.get(i).getCommunity_id();
                selectedCommunityDomain = communityList.get(i).getCommunity_name_domain();
                // Any change of community, including that initial report, discards whatever email
                // was typed before.
                mailEt.setText("");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @OnClick(R.id.community_spinner_arrow)
    public void onCommunitySpinnerArrowClicked() {
        // Lets the separate arrow view open the spinner's dropdown as if the spinner itself was
        // tapped.
        communitySpinner.performClick();
    }

    /**
     * Reads the widgets as they are at call time and does no validation; the terms checkbox state
     * is passed along for the caller to check.
     */
    public RegistrationData getFirstScreenData(){
        RegistrationData data = new RegistrationData();
        data.setFirst_name(firstNameEt.getText().toString().trim());
        data.setLast_name(lastNameEt.getText().toString().trim());
        data.setEmail(mailEt.getText().toString().trim());
        data.setPhone(phoneEt.getText().toString().trim());
        // Trimming applies to the password too, so leading or trailing spaces in it are dropped.
        data.setPassword(passwordEt.getText().toString().trim());
        data.setCommunity_domain(selectedCommunityDomain);
        data.setCommunity_id(selectedCommunityID);
        data.setAcceptTerms(termsAndConditionsCb.isChecked());
        return data;
    }

    @OnClick(R.id.terms_and_conditions_tv)
    public void onViewClicked() {
        // open terms and conditions screen
        WebViewActivity.open(getActivity(), getResources().getString(R.string.terms_and_conditions), "http://www.carpool.example/terms");
    }
}
