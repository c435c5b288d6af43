/*
 * Response envelope whose InnerData is a list of CarYears. The list stays null until something
 * writes the field.
 */
package codes.devslab.voya.data.network.response;

import codes.devslab.voya.data.entity.CarYears;

import java.util.List;

public class CarYearsResponse extends BaseResponse {
    private List<CarYears> InnerData;

    public List<CarYears> getInnerData() {
        return InnerData;
    }
}
