/*
 * Reports the result of sending a verification code to AccountPresenter's view. A code that passes
 * isSuccessCode calls onSendCodeSuccess. A failing code passes the server's msg to
 * onSendCodeFailed, and a failed request passes the message from getErrorMessage.
 */
package app.presenter.account;

import com.quanevik.qzbt.bean.VerifyBean;

import app.misc.AuthCallback;
import com.lzy.okgo.model.Response;

public class VerifyCallback extends AuthCallback<VerifyBean> {
    public final AccountPresenter presenter;

    public VerifyCallback(AccountPresenter accountPresenter) {
        this.presenter = accountPresenter;
    }

    @Override
    public void onError(Response<VerifyBean> response) {
        super.onError(response);
        if (presenter.getView() != null) {
            presenter.viewRef.get().onSendCodeFailed(getErrorMessage(response.getException()));
        }
    }

    @Override
    public void onSuccess(Response<VerifyBean> response) {
        // This callback never calls hideLoading, unlike ActionCallback.
        if (isSuccessCode(response.body().getError())) {
            if (presenter.getView() != null) {
                presenter.viewRef.get().onSendCodeSuccess();
            }
        } else {
            if (presenter.getView() != null) {
                presenter.viewRef.get().onSendCodeFailed(response.body().getMsg());
            }
        }
    }
}
