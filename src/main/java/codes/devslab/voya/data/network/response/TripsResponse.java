/*
 * Response envelope whose InnerData is a list of Trip. The field defaults to null when nothing
 * writes it.
 */
package codes.devslab.voya.data.network.response;

import codes.devslab.voya.data.entity.Trip;

import java.util.List;

public class TripsResponse extends BaseResponse {
    private List<Trip> InnerData;

    public List<Trip> getInnerData() {
        return InnerData;
    }
}
