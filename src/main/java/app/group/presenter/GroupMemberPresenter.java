package app.group.presenter;

import app.group.contract.GroupMemberApi;
import app.api.request.TeamUsersListRequestApi;
import app.misc.AuthCallback;
import mvp.BaseModel;
import mvp.BasePresenter;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.GroupMemberBean;
import d.k.a.g.a_2;

public class GroupMemberPresenter extends BasePresenter<GroupMemberApi, GroupMemberView> {

    @Override
    public BaseModel createModel() {
        return new TeamUsersListRequestApi();
    }

    /**
     * Loads one page of a team's members. Both overrides hide the loading indicator before telling
     * the view anything.
     */
    public void loadMembers(int teamId, int page) {
        ((GroupMemberApi) model).getGroupMembers(teamId, page).b(new AuthCallback<BaseListResopone<GroupMemberBean>>() {
            @Override
            public void c(a_2<BaseListResopone<GroupMemberBean>> response) {
                super.c(response);
                hideLoading();
                viewRef.get().showMembersError(getErrorMessage(response.b));
            }

            @Override
            public void d(a_2<BaseListResopone<GroupMemberBean>> response) {
                super.d(response);
                hideLoading();
                // Success is judged by the error code in the body; a non-success body shows the
                // server's own message instead of the list.
                if (isSuccessCode(response.a.getError())) {
                    viewRef.get().showGroupMembers(response.a.getData());
                } else {
                    viewRef.get().showMembersError(response.a.getMsg());
                }
            }
        });
    }
}
