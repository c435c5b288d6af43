/*
 * Integer codes for the client platform: 1 for Android and 2 for iOS.
 */
package codes.devslab.voya.data.enums;

public class DeviceType {
    public static final int ANDROID = 1;
    public static final int IOS = 2;
}
