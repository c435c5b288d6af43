/*
 * Collects a car's brand, model, colour, year and plate number for one step of registration. When
 * the view is created, it builds a presenter and starts four independent lookups. Each success
 * callback rebuilds the matching spinner, with a placeholder entry at position 0. Picking an entry
 * in a spinner copies that entry's id into a selected field, and picking a brand rebuilds the
 * model spinner with only that brand's models. getThirdScreenData packs those ids and the trimmed
 * plate text into a RegistrationData.
 */
package codes.devslab.voya.ui.sign_up.third;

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

import codes.devslab.voya.R;
import codes.devslab.voya.data.entity.CarBrands;
import codes.devslab.voya.data.entity.CarColors;
import codes.devslab.voya.data.entity.CarModels;
import codes.devslab.voya.data.entity.CarYears;
import codes.devslab.voya.data.entity.RegistrationData;
import codes.devslab.voya.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ThirdSignUpFragment extends BaseFragment<ThirdSignUpContract.Presenter>
        implements ThirdSignUpContract.View {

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
     * These lists back the spinner adapters directly. For brands, colours and years, index 0 is
     * the placeholder, so a spinner position is also an index into the list.
     */
    private List<CarBrands> carBrands;
    private List<CarModels> carModels;
    private List<CarColors> carColors;
    private List<CarYears> carYears;

    /**
     * The starting value -1 matches the id given to every placeholder, so "never touched" and
     * "placeholder chosen" both read as -1.
     */
    private int selectedCarBrand = -1;
    private int selectedCarModel = -1;
    private int selectedCarYear = -1;
    private int selectedCarColor = -1;

    /**
     * The lists exist before any callback runs, so each callback can clear and refill them without
     * a null check.
     */
    public ThirdSignUpFragment() {
        carBrands = new ArrayList<>();
        carModels = new ArrayList<>();
        carColors = new ArrayList<>();
        carYears = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up_third, container, false);
        // Binds the annotated fields and the arrow click handlers to the inflated view, then hands
        // the returned Unbinder to the base class.
        setUnBinder(ButterKnife.bind(this, view));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The result is not stored: the presenter's constructor registers itself with this view
        // through setPresenter, and that is what makes presenter usable on the next line.
        new ThirdSignUpPresenter(this);
        // The four requests run at the same time, and their results can arrive in any order.
        presenter.getCarBrands();
        presenter.getCarModels();
        presenter.getCarColors();
        presenter.getCarYears();
        setUpViews();
    }

    @Override
    public void onGetCarBrandsSuccess(List<CarBrands> innerData) {
        // Clearing first means a repeated response replaces the entries instead of adding
        // duplicates after them.
        carBrands.clear();
        carBrands.add(new CarBrands(-1, getResources().getString(R.string.select_car_brand)));
        carBrands.addAll(innerData);
        // A new adapter is built for the list each time, so the spinner goes back to its first
        // position, the placeholder.
        initCarBrandsSpinner();
    }

    @Override
    public void onGetCarModelsSuccess(List<CarModels> innerData) {
        // carModels keeps every model of every brand and has no placeholder. The spinner only ever
        // shows a filtered copy, so until a brand is picked it holds just the placeholder, and a
        // brand picked before the models arrived gets its models.
        carModels.clear();
        carModels.addAll(innerData);
        getCarModelsForSelectedBrand();
    }

    @Override
    public void onGetCarColorsSuccess(List<CarColors> innerData) {
        carColors.clear();
        carColors.add(new CarColors(-1, getResources().getString(R.string.select_car_color)));
        carColors.addAll(innerData);
        initCarColorsSpinner();
    }

    @Override
    public void onGetCarYearsSuccess(List<CarYears> innerData) {
        carYears.clear();
        carYears.add(new CarYears(-1, getResources().getString(R.string.select_car_year)));
        carYears.addAll(innerData);
        initCarYearsSpinner();
    }

    /**
     * Nothing extra to set up here; every spinner is built once its data arrives.
     */
    @Override
    protected void setUpViews() {

    }

    /**
     * The closed spinner uses the header layout and its dropdown rows use the item layout. Each
     * row shows the entry's toString text.
     */
    private void initCarBrandsSpinner() {
        // initialize brand spinner
        ArrayAdapter<CarBrands> brandAdapter = new ArrayAdapter<>(getActivity(), R.layout.item_spinner_header, carBrands);

        brandAdapter.setDropDownViewResource(R.layout.item_spinner);
        brandSpinner.setAdapter(brandAdapter);
        brandSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes carBrands itself. For example, i = 0 gives the placeholder id
                // -1, and i = 1 gives the first brand from the server.
                selectedCarBrand = carBrands.get(i).getBrand_id();
                // Every brand change rebuilds the model spinner, so its choices always match the
                // brand now selected.
                getCarModelsForSelectedBrand();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * The parameter hides the field of the same name. Inside this method, carModels means the
     * filtered list the adapter shows, so position i lines up with the visible row.
     */
    private void initCarModelsSpinner(final List<CarModels> carModels) {
        // initialize model spinner
        ArrayAdapter<CarModels> modelAdapter = new ArrayAdapter<>(getActivity(), R.layout.item_spinner_header, carModels);

        modelAdapter.setDropDownViewResource(R.layout.item_spinner);
        modelSpinner.setAdapter(modelAdapter);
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
        // initialize color spinner
        ArrayAdapter<CarColors> colorAdapter = new ArrayAdapter<>(getActivity(), R.layout.item_spinner_header, carColors);

        colorAdapter.setDropDownViewResource(R.layout.item_spinner);
        colorSpinner.setAdapter(colorAdapter);
        colorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The colour id is stored as it is; getThirdScreenData passes it on as the car
                // colour.
                selectedCarColor = carColors.get(i).getColor_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void initCarYearsSpinner() {
        // initialize year spinner
        ArrayAdapter<CarYears> yearAdapter = new ArrayAdapter<>(getActivity(), R.layout.item_spinner_header, carYears);

        yearAdapter.setDropDownViewResource(R.layout.item_spinner);
        yearSpinner.setAdapter(yearAdapter);
        yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Choosing the placeholder at position 0 puts selectedCarYear back to -1.
                selectedCarYear = carYears.get(i).getYear_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Builds a new list that starts with the placeholder and holds every model whose brand id
     * equals selectedCarBrand. For example, with brand 3 and models of brands 3, 5, 3, the list is
     * the placeholder plus the two brand-3 models. While selectedCarBrand is -1, only models with
     * brand id -1 could pass.
     */
    private void getCarModelsForSelectedBrand() {
        List<CarModels> filteredCarModels = new ArrayList<>();
        filteredCarModels.add(new CarModels(-1, getResources().getString(R.string.select_car_model)));

        for (CarModels model : carModels) {
            if (model.getBrand_id() == selectedCarBrand)
                filteredCarModels.add(model);
        }
        initCarModelsSpinner(filteredCarModels);
    }

    /**
     * The arrow is a separate view, so clicking it opens the spinner's dropdown as if the spinner
     * itself were tapped.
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

    /**
     * Needs the views to be bound, because unbind nulls carPlatesEt. Any spinner left untouched or
     * on its placeholder gives -1. The model id goes into the car type field.
     */
    public RegistrationData getThirdScreenData() {
        RegistrationData registrationData = new RegistrationData();
        registrationData.setCar_brand_id(selectedCarBrand);
        registrationData.setCar_type_id(selectedCarModel);
        registrationData.setCar_color(selectedCarColor);
        registrationData.setCar_year(selectedCarYear);
        registrationData.setCar_plates(carPlatesEt.getText().toString().trim());
        return registrationData;
    }
}
