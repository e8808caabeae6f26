/*
 * Handles the result of a join-group request for GroupPresenter. Each path calls the AuthCallback
 * base handler and then hides loading. Error code 0 calls onJoinSuccess; any other code, or a
 * failed request, passes a message to showError.
 */
package app.group.presenter;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseResponse;
import com.lzy.okgo.model.Response;

public class GroupJoinCallback extends AuthCallback<BaseResponse> {

    public final GroupPresenter groupPresenter;

    public GroupJoinCallback(GroupPresenter groupPresenter) {
        this.groupPresenter = groupPresenter;
    }

    @Override
    public void onError(Response<BaseResponse> response) {
        super.onError(response);
        groupPresenter.hideLoading();
        if (groupPresenter.getView() != null) {
            groupPresenter.viewRef.get().showError(getErrorMessage(response.getException()));
        }
    }

    @Override
    public void onSuccess(Response<BaseResponse> response) {
        super.onSuccess(response);
        groupPresenter.hideLoading();
        // Only a body error code of exactly 0 counts as joined; for every other code the server's
        // msg is shown.
        if (response.body().getError() == 0) {
            if (groupPresenter.getView() != null) {
                groupPresenter.viewRef.get().onJoinSuccess();
            }
        } else {
            if (groupPresenter.getView() != null) {
                groupPresenter.viewRef.get().showError(response.body().getMsg());
            }
        }
    }
}
