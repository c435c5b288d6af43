/*
 * Pairs the user ID with the id of one trip. Both are fixed at construction.
 */
package codes.devslab.voya.data.network.request;

public class DeleteTripRequest extends BaseRequest {
    private int trip_id;

    public DeleteTripRequest(int ID, int trip_id) {
        super(ID);
        this.trip_id = trip_id;
    }
}
