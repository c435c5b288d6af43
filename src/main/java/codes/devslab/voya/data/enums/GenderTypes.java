/*
 * Integer codes for gender: 1 for male and 2 for female.
 */
package codes.devslab.voya.data.enums;

public class GenderTypes {
    public static final int MALE = 1;
    public static final int FEMALE = 2;
}
