/*
 * Builds the paged member-list request for one team, asking for 50 members per page; the caller
 * chooses the page and executes the request.
 */
package app.api.request;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.GroupMemberBean;

import app.group.contract.GroupMemberApi;

public class TeamUsersListRequestApi implements GroupMemberApi {

    @Override
    public PostRequest<BaseListResopone<GroupMemberBean>> getGroupMembers(int teamId, int page) {
        return new PostRequest<BaseListResopone<GroupMemberBean>>("https://app.example/api/teamusers/teamuserslist")
                .params("teamid", teamId)
                .params("page", page)
                .params("size", 50);
    }

}
