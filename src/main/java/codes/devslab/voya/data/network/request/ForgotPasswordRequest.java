/*
 * Holds only an email and does not extend BaseRequest, so it has no user ID.
 */
package codes.devslab.voya.data.network.request;

public class ForgotPasswordRequest {
    private String email;

    public ForgotPasswordRequest(String email) {
        this.email = email;
    }
}
