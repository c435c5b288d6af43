/*
 * Collects the first sign-up step's account data through setters only; nothing reads the values
 * back here, so the object only carries them as a request.
 */
package codes.devslab.voya.data.network.request;

/**
 * Not a BaseRequest: the user gets an id only once this step is accepted.
 */
public class SignUpFirstStepRequest {
    private String first_name;
    private String last_name;
    private String email;
    private String phone;
    private String password;
    /**
     * An int that stays 0 if setCommunity_id is never called, since Java gives int fields 0 by
     * default.
     */
    private int community_id;

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCommunity_id(int community_id) {
        this.community_id = community_id;
    }
}
