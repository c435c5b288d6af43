package codes.devslab.voya.data.network.request;

public class SignUpSecondStepRequest extends BaseRequest {
    private String address;
    private String birth;
    private String image;
    private int gender;

    /**
     * ID is the id the first step returned; image is the picture's Base64 text, or "" for none.
     */
    public SignUpSecondStepRequest(int ID) {
        super(ID);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
