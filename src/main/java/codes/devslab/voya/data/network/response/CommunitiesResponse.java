/*
 * Response envelope whose InnerData is a list of Community. Nothing in the class assigns the
 * field, so it defaults to null.
 */
package codes.devslab.voya.data.network.response;

import codes.devslab.voya.data.entity.Community;

import java.util.List;

public class CommunitiesResponse extends BaseResponse {
    private List<Community> InnerData;

    public List<Community> getInnerData() {
        return InnerData;
    }
}
