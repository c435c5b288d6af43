package codes.devslab.voya.data.network.request;

/**
 * Not a BaseRequest: nobody is logged in yet, so no ID is carried.
 */
public class LogInRequest {
    private String email;
    private String password;

    public LogInRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
