/*
 * Response envelope whose InnerData is a list of CarModels. The list is null unless the field is
 * written externally.
 */
package codes.devslab.voya.data.network.response;

import codes.devslab.voya.data.entity.CarModels;

import java.util.List;

public class CarModelsResponse extends BaseResponse {
    private List<CarModels> InnerData;

    public List<CarModels> getInnerData() {
        return InnerData;
    }
}
