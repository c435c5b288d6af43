package codes.devslab.voya.data.entity;

public class City {
    private int city_id;
    private String city_name;

    public City(int city_id, String city_name) {
        this.city_id = city_id;
        this.city_name = city_name;
    }

    public int getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    /**
     * Returns city_name, so adapters that render items through toString show the city.
     */
    @Override
    public String toString() {
        return city_name;
    }
}
