/*
 * Integer codes for a request decision: 1 to accept, 2 to reject.
 */
package codes.devslab.voya.data.enums;

public class RequestTypeStats {
    public static final int ACCEPT = 1;
    public static final int REJECT = 2;
}
