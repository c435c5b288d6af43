/*
 * Holds only an email. It is built without a user ID because it does not extend BaseRequest.
 */
package codes.devslab.voya.data.network.request;

public class ConfirmationCodeRequest {
    private String email;

    public ConfirmationCodeRequest(String email) {
        this.email = email;
    }
}
