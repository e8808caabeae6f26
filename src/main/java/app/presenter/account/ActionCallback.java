/*
 * Handles the reply to an account request for AccountPresenter. Loading is hidden on both paths.
 * An error code of 0 calls onPhoneChanged on the view, while a nonzero code or a failed request
 * shows a message. Every view call is skipped once the view is gone.
 */
package app.presenter.account;

import com.quanevik.qzbt.base.BaseResponse;

import app.misc.AuthCallback;
import com.lzy.okgo.model.Response;

public class ActionCallback extends AuthCallback<BaseResponse> {
    public final AccountPresenter presenter;

    public ActionCallback(AccountPresenter accountPresenter) {
        this.presenter = accountPresenter;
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
        // Only an error field of exactly 0 counts as success here, rather than the isSuccessCode
        // check used in other callbacks.
        if (response.body().getError() == 0) {
            if (presenter.getView() != null) {
                presenter.viewRef.get().onPhoneChanged();
            }
        } else {
            String message = response.body().getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showMessage(message);
            }
        }
    }
}
