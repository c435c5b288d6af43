/*
 * Holds a user profile as the server returns it; it has only getters, so its values come from the
 * JSON mapping and nothing here changes them.
 */
package codes.devslab.voya.data.entity;

/**
 * Filled from JSON by field name. The community and the car fields come as readable text (names,
 * not ids), and car_brand_id is "" for a user with no car.
 */
public class User {
    /**
     * TripsAdapter compares this with the logged-in user's id to decide whether the viewer drives
     * a trip.
     */
    private int id;
    private String first_name;
    private String last_name;
    private String phone_number;
    private String image;
    private String status;
    /**
     * A double, so a rate can hold fractions.
     */
    private double rate;
    private String community_id;
    /**
     * Test for "no car" by comparing with "" rather than null, since that is what a carless user's
     * record holds.
     */
    private String car_brand_id;
    private String car_type_id;
    private String car_year;
    private String car_color;
    private String car_plates;
    private String token;
    private boolean is_confirmed;

    public int getId() {
        return id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public String getImage() {
        return image;
    }

    public String getStatus() {
        return status;
    }

    public double getRate() {
        return rate;
    }

    public String getCommunity_id() {
        return community_id;
    }

    public String getCar_brand_id() {
        return car_brand_id;
    }

    public String getCar_type_id() {
        return car_type_id;
    }

    public String getCar_year() {
        return car_year;
    }

    public String getCar_color() {
        return car_color;
    }

    public String getCar_plates() {
        return car_plates;
    }

    public String getToken() {
        return token;
    }

    /**
     * The getter takes the field's own name; only the field name has to match the JSON key.
     */
    public boolean is_confirmed() {
        return is_confirmed;
    }
}
