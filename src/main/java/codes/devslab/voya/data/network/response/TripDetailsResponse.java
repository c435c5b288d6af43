/*
 * Response envelope whose InnerData is a single Trip, null until assigned.
 */
package codes.devslab.voya.data.network.response;

import codes.devslab.voya.data.entity.Trip;

public class TripDetailsResponse extends BaseResponse {
    private Trip InnerData;

    public Trip getInnerData() {
        return InnerData;
    }
}
