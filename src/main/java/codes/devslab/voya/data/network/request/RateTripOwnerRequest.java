/*
 * Carries a trip id, a rating and a notification id, plus the user ID.
 */
package codes.devslab.voya.data.network.request;

public class RateTripOwnerRequest extends BaseRequest {
    private int trip_id;
    /**
     * The rating is a double, so fractional values such as 4.5 pass through unchanged.
     */
    private double rate_amount;
    private int notification_id;

    public RateTripOwnerRequest(int ID, int trip_id, double rate_amount, int notification_id) {
        super(ID);
        this.trip_id = trip_id;
        this.rate_amount = rate_amount;
        this.notification_id = notification_id;
    }
}
