/*
 * Carries the user ID with the old and new password strings. Each is set only through the
 * constructor.
 */
package codes.devslab.voya.data.network.request;

public class ChangePasswordRequest extends BaseRequest {
    private String old_password;
    private String new_password;

    public ChangePasswordRequest(int ID, String old_password, String new_password) {
        super(ID);
        this.old_password = old_password;
        this.new_password = new_password;
    }
}
