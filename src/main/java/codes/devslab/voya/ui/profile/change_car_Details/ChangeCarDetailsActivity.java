/*
 * Lets a logged-in user change their car's brand, model, year, colour and plates. On creation it
 * asks the presenter for the four lookup lists. Each success callback puts a prompt entry with id
 * -1 first and fills a spinner, and the model spinner is rebuilt from the full model list whenever
 * a brand is picked or the models arrive. Spinner listeners copy the picked ids into the selected
 * fields, and save sends the request only when none of them is still -1 and the plates are not
 * blank. A successful update shows a message and closes the screen.
 */
package codes.devslab.voya.ui.profile.change_car_Details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import codes.devslab.voya.R;
import codes.devslab.voya.data.UserManager;
import codes.devslab.voya.data.entity.CarBrands;
import codes.devslab.voya.data.entity.CarColors;
import codes.devslab.voya.data.entity.CarModels;
import codes.devslab.voya.data.entity.CarYears;
import codes.devslab.voya.data.network.request.SignUpThirdStepRequest;
import codes.devslab.voya.ui.base.BaseActivity;
import codes.devslab.voya.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class ChangeCarDetailsActivity extends BaseActivity<ChangeCarDetailsContract.Presenter> implements ChangeCarDetailsContract.View {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Backing lists for the spinners: the prompt entry sits at index 0, followed by the server
     * items, so a spinner position maps straight to an index here. carModels is the exception and
     * holds every model unfiltered, with no prompt.
     */
    private List<CarBrands> carBrands = new ArrayList<>();
    private List<CarModels> carModels = new ArrayList<>();
    private List<CarColors> carColors = new ArrayList<>();
    private List<CarYears> carYears = new ArrayList<>();
    @BindView(R.id.brand_spinner)
    Spinner brandSpinner;
    @BindView(R.id.model_spinner)
    Spinner modelSpinner;
    @BindView(R.id.color_spinner)
    Spinner colorSpinner;
    @BindView(R.id.year_spinner)
    Spinner yearSpinner;
    @BindView(R.id.car_plates_et)
    EditText carPlatesEt;
    /**
     * Ids of the current picks, where -1 means nothing is chosen. This matches the id of each
     * prompt entry, so picking the prompt row again puts a field back in the unchosen state that
     * save rejects.
     */
    private int selectedCarBrand = -1, selectedCarModel = -1, selectedCarYear = -1, selectedCarColor = -1;

    public static void open(Context context) {
        context.startActivity(new Intent(context, ChangeCarDetailsActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_car_details);
        setUnBinder(ButterKnife.bind(this));
        // The presenter's constructor calls setPresenter on this view, which must happen before
        // the presenter field is used below. The four requests each run on an io thread, so their
        // callbacks can arrive in any order.
        new ChangeCarDetailsPresenter(this);
        presenter.getCarBrands();
        presenter.getCarModels();
        presenter.getCarColors();
        presenter.getCarYears();
        setUpViews();
    }

    @Override
    protected void setUpViews() {
        UiUtils.setUpToolBar(getActivity(), toolbar, getResources().getString(R.string.car_details), R.drawable.ic_back, null);
    }

    @Override
    public void onGetCarBrandsSuccess(List<CarBrands> carBrandList) {
        carBrands.clear();
        // With the prompt at position 0, a fresh adapter starts with no real brand selected.
        carBrands.add(new CarBrands(-1, getResources().getString(R.string.select_car_brand)));
        carBrands.addAll(carBrandList);
        initCarBrandsSpinner();
    }

    @Override
    public void onGetCarModelsSuccess(List<CarModels> models) {
        // The full model list for every brand is kept here. The spinner shows only the prompt
        // until a brand is picked and getCarModelsForSelectedBrand filters this list, also for a
        // brand picked before the models arrived.
        carModels.clear();
        carModels.addAll(models);
        getCarModelsForSelectedBrand();
    }

    @Override
    public void onGetCarColorsSuccess(List<CarColors> colors) {
        carColors.clear();
        carColors.add(new CarColors(-1, getResources().getString(R.string.select_car_color)));
        carColors.addAll(colors);
        initCarColorsSpinner();
    }

    @Override
    public void onGetCarYearsSuccess(List<CarYears> years) {
        carYears.clear();
        carYears.add(new CarYears(-1, getResources().getString(R.string.select_car_year)));
        carYears.addAll(years);
        initCarYearsSpinner();
    }

    /**
     * The screen closes only after the server reports success. On a refusal the presenter shows
     * the error and the user stays here to retry.
     */
    @Override
    public void onUpdateCarDetailsSuccess() {
        showMessage(getResources().getString(R.string.car_details_updated));
        finish();
    }

    private void initCarBrandsSpinner() {
        ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), R.layout.item_spinner_header, carBrands);
        adapter.setDropDownViewResource(R.layout.item_spinner);
        brandSpinner.setAdapter(adapter);
        // Picking a brand stores its id and rebuilds the model spinner from the models that carry
        // that brand id.
        brandSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedCarBrand = carBrands.get(i).getBrand_id();
                getCarModelsForSelectedBrand();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * The filtered list comes in as a parameter that shadows the field, so the listener indexes
     * the list this adapter shows. Indexing the full field instead would map a position to the
     * wrong model.
     */
    private void initCarModelsSpinner(List<CarModels> carModels) {
        ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), R.layout.item_spinner_header, carModels);
        adapter.setDropDownViewResource(R.layout.item_spinner);
        modelSpinner.setAdapter(adapter);
        modelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedCarModel = carModels.get(i).getModel_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void initCarColorsSpinner() {
        ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), R.layout.item_spinner_header, carColors);
        adapter.setDropDownViewResource(R.layout.item_spinner);
        colorSpinner.setAdapter(adapter);
        colorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedCarColor = carColors.get(i).getColor_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void initCarYearsSpinner() {
        ArrayAdapter adapter = new ArrayAdapter<>(getActivity(), R.layout.item_spinner_header, carYears);
        adapter.setDropDownViewResource(R.layout.item_spinner);
        yearSpinner.setAdapter(adapter);
        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedCarYear = carYears.get(i).getYear_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Builds a new list on each call: the prompt with id -1, then every model from the full list
     * whose brand id equals the selected brand. For example, with models of brands 3, 5 and 3 and
     * brand 3 chosen, the spinner shows the prompt and the two brand-3 models. Before any brand is
     * picked, the filter compares against -1.
     */
    private void getCarModelsForSelectedBrand() {
        List<CarModels> selectedModels = new ArrayList<>();
        selectedModels.add(new CarModels(-1, getResources().getString(R.string.select_car_model)));
        for (CarModels model : carModels) {
            if (model.getBrand_id() == selectedCarBrand) {
                selectedModels.add(model);
            }
        }
        initCarModelsSpinner(selectedModels);
    }

    /**
     * The arrow icon beside each spinner opens that spinner's dropdown by simulating a tap on the
     * spinner itself.
     */
    @OnClick(R.id.brand_spinner_arrow)
    public void onBrandSpinnerArrowClicked() {
        brandSpinner.performClick();
    }

    @OnClick(R.id.model_spinner_arrow)
    public void onModelSpinnerArrowClicked() {
        modelSpinner.performClick();
    }

    @OnClick(R.id.color_spinner_arrow)
    public void onColorSpinnerArrowClicked() {
        colorSpinner.performClick();
    }

    @OnClick(R.id.year_spinner_arrow)
    public void onYearSpinnerArrowClicked() {
        yearSpinner.performClick();
    }

    @OnClick(R.id.save_btn)
    public void onSaveClicked() {
        // The checks run in form order and stop at the first problem, so the user sees one error
        // at a time.
        if (selectedCarBrand == -1) {
            onError(getResources().getString(R.string.enter_brand));
            return;
        }
        if (selectedCarModel == -1) {
            onError(getResources().getString(R.string.enter_model));
            return;
        }
        if (selectedCarYear == -1) {
            onError(getResources().getString(R.string.enter_year));
            return;
        }
        if (selectedCarColor == -1) {
            onError(getResources().getString(R.string.enter_color));
            return;
        }
        if (carPlatesEt.getText().toString().trim().isEmpty()) {
            onError(getResources().getString(R.string.enter_plates));
            return;
        }
        // The request is keyed by the logged-in user's id, and the selected model id goes into the
        // car type field. The plates are sent trimmed, matching the blank check above.
        SignUpThirdStepRequest request = new SignUpThirdStepRequest(UserManager.getInstance().getLoggedInUserID());
        request.setCar_brand_id(selectedCarBrand);
        request.setCar_type_id(selectedCarModel);
        request.setCar_year(selectedCarYear);
        request.setCar_color(selectedCarColor);
        request.setCar_plates(carPlatesEt.getText().toString().trim());
        presenter.updateCarDetails(request);
    }
}
