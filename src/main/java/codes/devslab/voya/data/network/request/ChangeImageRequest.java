/*
 * Pairs the user ID with an image string. Both are fixed at construction, with no setters.
 */
package codes.devslab.voya.data.network.request;

public class ChangeImageRequest extends BaseRequest {
    private String image;

    public ChangeImageRequest(int ID, String image) {
        super(ID);
        this.image = image;
    }
}
