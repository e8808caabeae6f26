/*
 * Loads a team's member list page by page and forwards the result to a GroupMemberView. The model
 * is created as TeamUsersListRequestApi and is cast to GroupMemberApi when a request is sent, so
 * that class must implement GroupMemberApi or the cast fails at run time.
 */
package app.group.presenter;

import app.group.contract.GroupMemberApi;
import app.group.contract.GroupMemberView;
import app.api.request.TeamUsersListRequestApi;
import app.misc.AuthCallback;
import mvp.BaseModel;
import mvp.BasePresenter;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.GroupMemberBean;
import com.lzy.okgo.model.Response;

public class GroupMemberPresenter extends BasePresenter<GroupMemberView> {

    @Override
    public BaseModel createModel() {
        return new TeamUsersListRequestApi();
    }

    /**
     * Requests one page of members for teamId; the page number is passed straight through, so
     * callers track paging. An accepted code sends the list to showGroupMembers, and anything else
     * sends the server msg or the exception message to onMembersLoadFailed. Loading is hidden on
     * both paths.
     */
    public void loadMembers(int teamId, int page) {
        ((GroupMemberApi) model).getGroupMembers(teamId, page).execute(new AuthCallback<BaseListResopone<GroupMemberBean>>() {
            @Override
            public void onError(Response<BaseListResopone<GroupMemberBean>> response) {
                super.onError(response);
                hideLoading();
                if (getView() != null) {
                    viewRef.get().onMembersLoadFailed(getErrorMessage(response.getException()));
                }
            }

            @Override
            public void onSuccess(Response<BaseListResopone<GroupMemberBean>> response) {
                super.onSuccess(response);
                hideLoading();
                if (isSuccessCode(response.body().getError())) {
                    if (getView() != null) {
                        viewRef.get().showGroupMembers(response.body().getData());
                    }
                } else {
                    if (getView() != null) {
                        viewRef.get().onMembersLoadFailed(response.body().getMsg());
                    }
                }
            }
        });
    }
}
