/*
 * Integer codes 1 to 4 for the kinds of notification.
 */
package codes.devslab.voya.data.enums;

public class NotificationType {
    public static final int REQUEST = 1;
    public static final int RATE = 2;
    public static final int TEXT = 3;
    public static final int EDIT_TRIP_DETAILS = 4;
}
