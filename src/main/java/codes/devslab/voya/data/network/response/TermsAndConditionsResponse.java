/*
 * Response envelope whose InnerData is a single TermsAndConditions object, null until assigned.
 */
package codes.devslab.voya.data.network.response;

import codes.devslab.voya.data.entity.TermsAndConditions;

public class TermsAndConditionsResponse extends BaseResponse {
    private TermsAndConditions InnerData;

    public TermsAndConditions getInnerData() {
        return InnerData;
    }
}
