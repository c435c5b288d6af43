/*
 * Package-private language code strings, visible only inside the enums package.
 */
package codes.devslab.voya.data.enums;

class Languages {
    public static final String ARABIC = "ar";
    public static final String ENGLISH = "en";
}
