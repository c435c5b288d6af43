/*
 * Pairs an email with a confirmation code string. It does not extend BaseRequest, so it carries no
 * user ID.
 */
package codes.devslab.voya.data.network.request;

public class CheckConfirmationCodeRequest {
    private String email;
    private String confirmation_code;

    public CheckConfirmationCodeRequest(String email, String confirmation_code) {
        this.email = email;
        this.confirmation_code = confirmation_code;
    }
}
