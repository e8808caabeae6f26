/*
 * Handles a TeamPresenter reply of plain BaseResponse type. Loading is hidden, and error code 0
 * triggers the view's onRefreshDone, while any other code toasts the server message. A failed
 * request toasts a message built from its exception.
 */
package app.group.presenter;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseResponse;
import com.lzy.okgo.model.Response;

public class TeamQuitCallback extends AuthCallback<BaseResponse> {

    public final TeamPresenter presenter;

    public TeamQuitCallback(TeamPresenter teamPresenter) {
        presenter = teamPresenter;
    }

    @Override
    public void onSuccess(Response<BaseResponse> response) {
        super.onSuccess(response);
        presenter.hideLoading();
        // The view refreshes only when the error code is exactly 0.
        if (response.body().getError() == 0) {
            if (presenter.getView() != null) {
                presenter.getView().onRefreshDone();
            }
        } else {
            String msg = response.body().getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showToast(msg);
            }
        }
    }

    @Override
    public void onError(Response<BaseResponse> response) {
        super.onError(response);
        presenter.hideLoading();
        String msg = getErrorMessage(response.getException());
        if (presenter.getView() != null) {
            presenter.getView().showToast(msg);
        }
    }

}
