/*
 * Handles the password-reset response for a RegisterPresenter. Loading is hidden on both outcomes
 * before the result goes to the ResetPasswordView.
 */
package app.login;

import com.quanevik.qzbt.base.BaseResponse;

import app.misc.AuthCallback;
import com.lzy.okgo.model.Response;

public class ResetPasswordCallback extends AuthCallback<BaseResponse> {

    public final RegisterPresenter presenter;

    public ResetPasswordCallback(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    // request failed
    @Override public void onError(Response<BaseResponse> response) {
        // Inherited error handling runs first, and hideLoading follows whatever it does.
        super.onError(response);
        presenter.hideLoading();
        String message = getErrorMessage(response.getException());
        if (presenter.getView() != null) {
            presenter.getView().showMessage(message);
        }
    }

    // response received
    @Override public void onSuccess(Response<BaseResponse> response) {
        super.onSuccess(response);

        presenter.hideLoading();
        // Error 0 first shows the server message, then calls onResetSuccess; any other code
        // passes the message to showError.
        if (response.body().getError() == 0) {
            String message = response.body().getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showMessage(message);
            }
            // View presence is checked again before onResetSuccess, so each view call is guarded
            // on its own.
            if (presenter.getView() != null) {
                presenter.viewRef.get().onResetSuccess();
            }
        } else {
            if (presenter.getView() != null) {
                // Server failure codes go to showError, while request errors above go to
                // showMessage.
                presenter.viewRef.get().showError(response.body().getMsg());
            }
        }
    }
}
