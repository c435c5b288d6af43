/*
 * Holds a car year as an id and a display name, both set through the constructor.
 */
package codes.devslab.voya.data.entity;

public class CarYears {
    private int year_id;
    private String year_name;

    public CarYears(int year_id, String year_name) {
        this.year_id = year_id;
        this.year_name = year_name;
    }

    public int getYear_id() {
        return year_id;
    }

    public String getYear_name() {
        return year_name;
    }

    /**
     * Returns only the name, so converting the object to a string shows the year label.
     */
    @Override
    public String toString() {
        return year_name;
    }
}
