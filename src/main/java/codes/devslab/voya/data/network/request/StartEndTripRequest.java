/*
 * Carries the user ID, a trip id and an integer type code chosen by the caller.
 */
package codes.devslab.voya.data.network.request;

public class StartEndTripRequest extends BaseRequest {
    private int trip_id;
    private int type;

    public StartEndTripRequest(int ID, int trip_id, int type) {
        super(ID);
        this.trip_id = trip_id;
        this.type = type;
    }
}
