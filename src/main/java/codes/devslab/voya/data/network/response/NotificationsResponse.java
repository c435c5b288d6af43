/*
 * Response envelope whose InnerData is a list of Notification. No code here writes it, so it
 * defaults to null.
 */
package codes.devslab.voya.data.network.response;

import codes.devslab.voya.data.entity.Notification;

import java.util.List;

public class NotificationsResponse extends BaseResponse {
    private List<Notification> InnerData;

    public List<Notification> getInnerData() {
        return InnerData;
    }
}
