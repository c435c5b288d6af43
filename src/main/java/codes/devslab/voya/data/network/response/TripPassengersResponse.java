/*
 * Response envelope whose InnerData is a list of TripPassenger. Nothing in the class writes the
 * field, so it starts null.
 */
package codes.devslab.voya.data.network.response;

import codes.devslab.voya.data.entity.TripPassenger;

import java.util.List;

public class TripPassengersResponse extends BaseResponse {
    private List<TripPassenger> InnerData;

    public List<TripPassenger> getInnerData() {
        return InnerData;
    }
}
