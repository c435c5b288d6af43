/*
 * Carries a trip id with a new date, time and start-location text for that trip.
 */
package codes.devslab.voya.data.network.request;

public class EditTripRequest extends BaseRequest {
    private int trip_id;
    /**
     * The date and time stay strings here, and nothing in this class checks their format.
     */
    private String trip_date;
    private String trip_time;
    private String start_location_details;

    public EditTripRequest(int ID, int trip_id, String trip_date, String trip_time, String start_location_details) {
        super(ID);
        this.trip_id = trip_id;
        this.trip_date = trip_date;
        this.trip_time = trip_time;
        this.start_location_details = start_location_details;
    }
}
