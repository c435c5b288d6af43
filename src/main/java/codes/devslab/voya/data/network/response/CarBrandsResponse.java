/*
 * Response envelope whose InnerData is a list of CarBrands. The list is null unless something
 * writes the field.
 */
package codes.devslab.voya.data.network.response;

import codes.devslab.voya.data.entity.CarBrands;

import java.util.List;

public class CarBrandsResponse extends BaseResponse {
    private List<CarBrands> InnerData;

    public List<CarBrands> getInnerData() {
        return InnerData;
    }
}
