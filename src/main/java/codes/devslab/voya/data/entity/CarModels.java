package codes.devslab.voya.data.entity;

/**
 * brand_id names the brand the model belongs to; the constructor leaves it 0.
 */
public class CarModels {
    private int model_id;
    private String model_name;
    private int brand_id;

    public CarModels(int model_id, String model_name) {
        this.model_id = model_id;
        this.model_name = model_name;
    }

    public int getModel_id() {
        return model_id;
    }

    public int getBrand_id() {
        return brand_id;
    }

    @Override
    public String toString() {
        return model_name;
    }
}
