/*
 * Response envelope whose InnerData is a list of CarColors. It has no setter and no constructor
 * that assigns it.
 */
package codes.devslab.voya.data.network.response;

import codes.devslab.voya.data.entity.CarColors;

import java.util.List;

public class CarColorsResponse extends BaseResponse {
    private List<CarColors> InnerData;

    public List<CarColors> getInnerData() {
        return InnerData;
    }
}
