/*
 * Handles the mark-all-read response by showing a message on failure only. A success produces no
 * view call.
 */
package app.mine.presenter;

import com.quanevik.qzbt.base.BaseResponse;

import app.misc.AuthCallback;

import com.lzy.okgo.model.Response;

public class NoticeReadCallback extends AuthCallback<BaseResponse> {

    public final NoticePresenter presenter;

    public NoticeReadCallback(NoticePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Response<BaseResponse> response) {
        super.onError(response);
        String msg = getErrorMessage(response.getException());
        if (presenter.getView() != null) {
            presenter.getView().showMessage(msg);
        }
    }

    @Override
    public void onSuccess(Response<BaseResponse> response) {
        super.onSuccess(response);
        // Any error code other than 0 shows the server's message; code 0 falls through silently.
        if (response.body().getError() != 0) {
            String msg = response.body().getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showMessage(msg);
            }
        }
    }
}
