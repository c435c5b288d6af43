/*
 * Read-only trip record. It keeps route, schedule, seats and cost as strings, along with the
 * owning User, a string status and three boolean request flags. Nothing in the class assigns the
 * fields, so they are filled from outside, for example by Gson parsing.
 */
package codes.devslab.voya.data.entity;

public class Trip {
    private int id;
    private String start_city;
    private String end_city;
    private String time;
    private String start_location_details;
    private String date;
    private String seats;
    private String created_at;
    private String cost;
    private String image;
    private User user;
    private String status;
    private boolean can_request;
    private boolean is_requested_before;
    private boolean is_request_accepted;

    public int getId() {
        return id;
    }

    public String getStart_city() {
        return start_city;
    }

    public String getEnd_city() {
        return end_city;
    }

    public String getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }

    public String getSeats() {
        return seats;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCost() {
        return cost;
    }

    public String getImage() {
        return image;
    }

    public User getUser() {
        return user;
    }

    public boolean can_request() {
        return can_request;
    }

    public String getStart_location_details() {
        return start_location_details;
    }

    public boolean isTripStarted() {
        // Only status "1" counts as started; "0" and any other value, including "2", give false.
        // status must be non-null, because switching on a null String throws NullPointerException.
        switch (status) {
            case "0":
                return false;
            case "1":
                return true;
            default:
                return false;
        }
    }

    public boolean isTripEnded() {
        // True only for "2". A null status throws NullPointerException here as well.
        return status.equals("2");
    }

    public boolean is_requested_before() {
        return is_requested_before;
    }

    public boolean is_request_accepted() {
        return is_request_accepted;
    }
}
