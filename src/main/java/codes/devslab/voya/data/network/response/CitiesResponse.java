/*
 * Response envelope whose InnerData is a list of City. No constructor or setter fills it.
 */
package codes.devslab.voya.data.network.response;

import codes.devslab.voya.data.entity.City;

import java.util.List;

public class CitiesResponse extends BaseResponse {
    private List<City> InnerData;

    public List<City> getInnerData() {
        return InnerData;
    }
}
