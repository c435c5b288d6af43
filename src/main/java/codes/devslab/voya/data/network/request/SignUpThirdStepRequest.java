/*
 * Unlike the other requests, only the ID is set in the constructor, and the car fields are filled
 * in afterwards through setters.
 */
package codes.devslab.voya.data.network.request;

public class SignUpThirdStepRequest extends BaseRequest {
    private int car_brand_id;
    private int car_type_id;
    private int car_color;
    private String car_plates;
    private int car_year;

    /**
     * Any setter that is never called leaves its int field at 0 and car_plates at null. The object
     * is therefore only complete once every setter has been called.
     */
    public SignUpThirdStepRequest(int ID) {
        super(ID);
    }

    public void setCar_brand_id(int car_brand_id) {
        this.car_brand_id = car_brand_id;
    }

    public void setCar_type_id(int car_type_id) {
        this.car_type_id = car_type_id;
    }

    public void setCar_color(int car_color) {
        this.car_color = car_color;
    }

    public void setCar_plates(String car_plates) {
        this.car_plates = car_plates;
    }

    public void setCar_year(int car_year) {
        this.car_year = car_year;
    }
}
