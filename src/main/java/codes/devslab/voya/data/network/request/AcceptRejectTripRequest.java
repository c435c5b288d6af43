/*
 * Holds the user ID, a trip id, a request id, a notification id and a type code. All are set once
 * in the constructor, since the class has no setters.
 */
package codes.devslab.voya.data.network.request;

public class AcceptRejectTripRequest extends BaseRequest {
    private int trip_id;
    private int request_id;
    private int type;
    private int notification_id;

    public AcceptRejectTripRequest(int ID, int trip_id, int request_id, int type, int notification_id) {
        super(ID);
        this.trip_id = trip_id;
        this.request_id = request_id;
        this.type = type;
        this.notification_id = notification_id;
    }
}
