/*
 * Read-only record of one notification: its sender, the related trip and request ids, the text and
 * the creation time. No constructor or setter assigns the fields, so they are filled from outside
 * the class, for example by reflective JSON parsing with Gson. Fields left unset read 0 for ints
 * and null for strings.
 */
package codes.devslab.voya.data.entity;

public class Notification {
    private int id;
    private String sender_image;
    private String sender_name;
    private int notification_type;
    private int request_id;
    private int trip_id;
    private int sender_id;
    private String text;
    private String created_at;

    public int getId() {
        return id;
    }

    public int getNotification_type() {
        return notification_type;
    }

    public int getTrip_id() {
        return trip_id;
    }

    public int getRequest_id() {
        return request_id;
    }

    public String getText() {
        return text;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getSenderImage() {
        return sender_image;
    }

    public int getSenderID() {
        return sender_id;
    }

    public String getSenderName() {
        return sender_name;
    }
}
