/*
 * Integer codes 1 to 4 for the sections of the home content.
 */
package codes.devslab.voya.data.enums;

public class HomeContentTypes {
    public static final int CREATE_TRIP = 1;
    public static final int MY_TRIPS = 2;
    public static final int FIND_TRIP = 3;
    public static final int CONTACT_US = 4;
}
