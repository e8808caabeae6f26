/*
 * Builds unexecuted OkGo POST requests for searching teams and for applying to join one. The list
 * and detail lookups hit the same search endpoint and differ only in the types flag and the field
 * searched.
 */
package app.api.request;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.GroupBean;

import app.group.contract.GroupListApi;

public class TeamSearchRequestApi implements GroupListApi {

    @Override
    public PostRequest<BaseResponse> operateGroup(int teamId, int type) {
        return new PostRequest<BaseResponse>("https://app.example/api/teamusers/applyjointeam")
                .params("teamid", teamId);
    }

    @Override
    public PostRequest<BaseListResopone<GroupBean>> getGroupList(String address, int page) {
        // types 1 asks for a search by address with a fixed page size of 20, and page is passed
        // through unchanged.
        return new PostRequest<BaseListResopone<GroupBean>>("https://app.example/api/team/searchteam")
                .params("types", 1)
                .params("page", page)
                .params("size", 20)
                .params("teamaddress", address);
    }

    @Override
    public PostRequest<BaseResponse<GroupBean>> getGroupDetail(String teamNo) {
        return new PostRequest<BaseResponse<GroupBean>>("https://app.example/api/team/searchteam")
                .params("types", 0)
                .params("teamnumber", teamNo);
    }


}
