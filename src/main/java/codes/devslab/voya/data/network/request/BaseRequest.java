/*
 * Base for most request bodies, holding the user ID that subclasses pass in through super(ID).
 */
package codes.devslab.voya.data.network.request;

public class BaseRequest {
    /**
     * There is no getter or setter, so the value is fixed at construction.
     */
    private int ID;

    public BaseRequest(int ID) {
        this.ID = ID;
    }
}
