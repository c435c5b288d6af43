/*
 * Holds a single user id and no caller ID, since it does not extend BaseRequest.
 */
package codes.devslab.voya.data.network.request;

public class GetUserByIdRequest {
    private int user_id;

    public GetUserByIdRequest(int user_id) {
        this.user_id = user_id;
    }
}
