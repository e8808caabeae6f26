/*
 * Handles the reply to a profile update for UploadPresenter. Loading is hidden on both paths. An
 * error code of 0 calls saveNickName on the view, while a nonzero code or a failed request shows a
 * message, and view calls are skipped once the view is gone.
 */
package app.presenter.account;

import com.quanevik.qzbt.base.BaseResponse;

import app.misc.AuthCallback;
import com.lzy.okgo.model.Response;

public class ProfileUpdateCallback extends AuthCallback<BaseResponse> {
    public final UploadPresenter presenter;

    public ProfileUpdateCallback(UploadPresenter uploadPresenter) {
        this.presenter = uploadPresenter;
    }

    @Override
    public void onError(Response<BaseResponse> response) {
        super.onError(response);
        presenter.hideLoading();
        // The message for a failed request comes from the inherited getErrorMessage, applied to
        // the exception.
        String message = getErrorMessage(response.getException());
        if (presenter.getView() != null) {
            presenter.getView().showMessage(message);
        }
    }

    @Override
    public void onSuccess(Response<BaseResponse> response) {
        super.onSuccess(response);
        presenter.hideLoading();
        // Only an error field of exactly 0 counts as success here, and any other value shows the
        // server's msg.
        if (response.body().getError() == 0) {
            if (presenter.getView() != null) {
                presenter.viewRef.get().saveNickName();
            }
        } else {
            String message = response.body().getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showMessage(message);
            }
        }
    }
}
