/*
 * Response envelope whose InnerData is an int count, which defaults to 0.
 */
package codes.devslab.voya.data.network.response;

public class NotificationsCountResponse extends BaseResponse {
    private int InnerData;

    public int getInnerData() {
        return InnerData;
    }
}
