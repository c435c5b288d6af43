/*
 * Shared envelope for every response: a public Message string and a Status flag.
 */
package codes.devslab.voya.data.network.response;

public class BaseResponse {
    public String Message;
    public boolean Status;
}
