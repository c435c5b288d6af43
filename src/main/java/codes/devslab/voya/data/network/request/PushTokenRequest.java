/*
 * Pairs the user ID with a messaging token string and an integer device type code.
 */
package codes.devslab.voya.data.network.request;

public class PushTokenRequest extends BaseRequest {
    private String firebase_token;
    private int device_type;

    public PushTokenRequest(int ID, String firebase_token, int device_type) {
        super(ID);
        this.firebase_token = firebase_token;
        this.device_type = device_type;
    }
}
