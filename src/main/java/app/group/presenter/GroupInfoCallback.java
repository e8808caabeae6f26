/*
 * Delivers team details of the GroupInfoBean type that getGroupInfo returns to TeamPresenter's
 * view. Loading is hidden on every outcome. Error code 0 passes the data to showGroupInfo, any
 * other code toasts the server message, and a failed request toasts a message derived from its
 * exception.
 */
package app.group.presenter;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.GroupInfoBean;
import com.lzy.okgo.model.Response;

public class GroupInfoCallback extends AuthCallback<BaseResponse<GroupInfoBean>> {
    public final TeamPresenter presenter;

    public GroupInfoCallback(TeamPresenter teamPresenter) {
        presenter = teamPresenter;
    }

    @Override
    public void onSuccess(Response<BaseResponse<GroupInfoBean>> response) {
        super.onSuccess(response);
        presenter.hideLoading();
        if (response.body().getError() == 0) {
            // getView() is checked before viewRef.get() is dereferenced, so a detached view skips
            // the update.
            if (presenter.getView() != null) {
                presenter.viewRef.get().showGroupInfo(response.body().getData());
            }
        } else {
            String msg = response.body().getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showToast(msg);
            }
        }
    }

    @Override
    public void onError(Response<BaseResponse<GroupInfoBean>> response) {
        super.onError(response);
        presenter.hideLoading();
        String msg = getErrorMessage(response.getException());
        if (presenter.getView() != null) {
            presenter.getView().showToast(msg);
        }
    }
}
