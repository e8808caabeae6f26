/*
 * Handles the reset-pay-password response for a PayPasswordPresenter: on either outcome it runs
 * the base AuthCallback handling, hides the presenter's loading state, then reports to the view if
 * one is attached.
 */
package app.paypwd.presenter;

import com.quanevik.qzbt.base.BaseResponse;

import app.misc.AuthCallback;

public class ResetPayPwdCallback extends AuthCallback<BaseResponse> {

    /**
     * Used to reach the view; getView() is null-checked before every view call here.
     */
    public final PayPasswordPresenter presenter;

    public ResetPayPwdCallback(PayPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<BaseResponse> response) {
        // The base handling runs before loading is hidden and before any message reaches the view.
        super.onError(response);
        presenter.hideLoading();
        // The toast text is built from response.getException() by getErrorMessage.
        String msg = getErrorMessage(response.getException());
        if (presenter.getView() != null) {
            presenter.getView().showMessage(msg);
        }
    }

    /**
     * A body with error 0 ends in onPayPwdSet, the same view callback the set and update flows
     * use.
     */
    @Override
    public void onSuccess(com.lzy.okgo.model.Response<BaseResponse> response) {
        super.onSuccess(response);
        presenter.hideLoading();
        // Only error value 0 counts as done; the message is shown either way.
        if (response.body().getError() == 0 && presenter.getView() != null) {
            presenter.viewRef.get().onPayPwdSet();
        }
        String msg = response.body().getMsg();
        if (presenter.getView() != null) {
            presenter.getView().showMessage(msg);
        }
    }

}
