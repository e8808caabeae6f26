/*
 * Handles the reply to a request for one group's details on behalf of GroupPresenter, and turns it
 * into loading and view updates. Both paths first call the AuthCallback base handler and then hide
 * the presenter's loading indicator. Error code 0 hands the GroupBean to showGroup. Any other
 * code, or a failed request, shows a toast and the empty state.
 */
package app.group.presenter;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.GroupBean;
import com.lzy.okgo.model.Response;

public class GroupInfoCallback2 extends AuthCallback<BaseResponse<GroupBean>> {

    public final GroupPresenter groupPresenter;

    public GroupInfoCallback2(GroupPresenter groupPresenter) {
        this.groupPresenter = groupPresenter;
    }

    @Override
    public void onError(Response<BaseResponse<GroupBean>> response) {
        super.onError(response);
        groupPresenter.hideLoading();
        // The message is built from the exception before the view check, so it is built even when
        // getView() returns null.
        String message = getErrorMessage(response.getException());
        if (groupPresenter.getView() != null) {
            groupPresenter.getView().showToast(message);
            groupPresenter.getView().showEmptyState();
        }
    }

    @Override
    public void onSuccess(Response<BaseResponse<GroupBean>> response) {
        super.onSuccess(response);
        groupPresenter.hideLoading();
        if (response.body().getError() == 0) {
            if (groupPresenter.getView() != null) {
                groupPresenter.viewRef.get().showGroup(response.body().getData());
            }
        } else {
            if (groupPresenter.getView() != null) {
                groupPresenter.viewRef.get().showEmptyState();
            }
            String message = response.body().getMsg();
            if (groupPresenter.getView() != null) {
                groupPresenter.getView().showToast(message);
            }
        }
    }
}
