/*
 * Holds one car color as an id and a display name; toString returns the name, so an ArrayAdapter
 * shows it as the row text.
 */
package codes.devslab.voya.data.entity;

public class CarColors {
    private int color_id;
    private String color_name;

    public CarColors(int color_id, String color_name) {
        this.color_id = color_id;
        this.color_name = color_name;
    }

    public int getColor_id() {
        return color_id;
    }

    @Override
    public String toString() {
        return color_name;
    }
}
