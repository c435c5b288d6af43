/*
 * Carries the sign-up input across the three steps as plain fields with getters and setters and no
 * checks; SignUpActivity validates a step's fields before the presenter sends them.
 */
package codes.devslab.voya.data.entity;

/**
 * What the sign-up steps collect. Each step's fragment fills only its own fields.
 */
public class RegistrationData {
    /**
     * SignUpActivity calls isEmpty on the string fields with no null check, so the step that fills
     * them must set a string, even an empty one.
     */
    private String first_name;
    private String last_name;
    private String email;
    private String phone;
    private String password;
    /**
     * SignUpActivity treats -1 as "no community chosen"; an unset field stays 0 and so passes that
     * check.
     */
    private int community_id;
    /**
     * When not null, the email must end with "@" plus this domain, compared ignoring case; null
     * skips that check entirely.
     */
    private String community_domain;
    /**
     * Must be true, or the first step stops with the accept-terms message.
     */
    private boolean acceptTerms;
    private String image;
    private String address;
    /**
     * Only checked for being non-empty; its format is whatever the step's picker writes.
     */
    private String birth;
    /**
     * -1 means no gender chosen and blocks the second step.
     */
    private int gender;
    /**
     * The four car ints use -1 for "not chosen"; SignUpActivity checks them in this order: brand,
     * model (car_type_id, reported with the model message), year, color.
     */
    private int car_brand_id;
    private int car_type_id;
    private int car_color;
    private int car_year;
    /**
     * Must be non-empty text for the third step to pass.
     */
    private String car_plates;

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getCommunity_id() {
        return community_id;
    }

    public void setCommunity_id(int community_id) {
        this.community_id = community_id;
    }

    public String getCommunity_domain() {
        return community_domain;
    }

    public void setCommunity_domain(String community_domain) {
        this.community_domain = community_domain;
    }

    public boolean isAcceptTerms() {
        return acceptTerms;
    }

    public void setAcceptTerms(boolean acceptTerms) {
        this.acceptTerms = acceptTerms;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getCar_brand_id() {
        return car_brand_id;
    }

    public void setCar_brand_id(int car_brand_id) {
        this.car_brand_id = car_brand_id;
    }

    public int getCar_type_id() {
        return car_type_id;
    }

    public void setCar_type_id(int car_type_id) {
        this.car_type_id = car_type_id;
    }

    public int getCar_color() {
        return car_color;
    }

    public void setCar_color(int car_color) {
        this.car_color = car_color;
    }

    public int getCar_year() {
        return car_year;
    }

    public void setCar_year(int car_year) {
        this.car_year = car_year;
    }

    public String getCar_plates() {
        return car_plates;
    }

    public void setCar_plates(String car_plates) {
        this.car_plates = car_plates;
    }
}
