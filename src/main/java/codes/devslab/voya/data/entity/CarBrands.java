/*
 * Holds one car brand as an id and a display name; toString returns the name, so an ArrayAdapter
 * shows it as the row text.
 */
package codes.devslab.voya.data.entity;

public class CarBrands {
    private int brand_id;
    private String brand_name;

    public CarBrands(int brand_id, String brand_name) {
        this.brand_id = brand_id;
        this.brand_name = brand_name;
    }

    public int getBrand_id() {
        return brand_id;
    }

    @Override
    public String toString() {
        return brand_name;
    }
}
