/*
 * Pairs the user ID with the id of the trip being asked to join.
 */
package codes.devslab.voya.data.network.request;

public class RequestJoinTrip extends BaseRequest {
    private int trip_id;

    public RequestJoinTrip(int ID, int trip_id) {
        super(ID);
        this.trip_id = trip_id;
    }
}
