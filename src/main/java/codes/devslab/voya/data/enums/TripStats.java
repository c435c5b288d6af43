/*
 * Integer codes for a trip state change: 1 to start, 2 to end.
 */
package codes.devslab.voya.data.enums;

public class TripStats {
    public static final int START = 1;
    public static final int END = 2;
}
