/*
 * Describes a new trip: start and end city ids, a time, a date, a seat count and a free-text start
 * location, plus the user ID.
 */
package codes.devslab.voya.data.network.request;

public class CreateTripRequest extends BaseRequest {
    private int start_city;
    private int end_city;
    /**
     * Time and date are kept as plain strings, so any format checking has to happen before this
     * constructor is called.
     */
    private String time;
    private String trip_date;
    private int seats;
    private String start_location_details;

    public CreateTripRequest(int ID, int start_city, int end_city, String time, String trip_date, int seats, String start_location_details) {
        super(ID);
        this.start_city = start_city;
        this.end_city = end_city;
        this.time = time;
        this.trip_date = trip_date;
        this.seats = seats;
        this.start_location_details = start_location_details;
    }
}
