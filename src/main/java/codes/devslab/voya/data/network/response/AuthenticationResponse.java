/*
 * Wraps a single User in InnerData alongside the inherited Message and Status fields.
 */
package codes.devslab.voya.data.network.response;

import codes.devslab.voya.data.entity.User;

public class AuthenticationResponse extends BaseResponse {
    private User InnerData;

    public User getInnerData() {
        return InnerData;
    }
}
