/*
 * Routes the send-code response to the view: a body whose error passes isSuccessCode calls
 * onSessionExpired, while any other body or a transport error calls onSendCodeFailed with a
 * message.
 */
package app.paypwd.presenter;

import com.quanevik.qzbt.bean.VerifyBean;

import app.misc.AuthCallback;

public class SendCodeCallback extends AuthCallback<VerifyBean> {

    public final PayPasswordPresenter presenter;

    public SendCodeCallback(PayPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<VerifyBean> response) {
        // The failure text goes to onSendCodeFailed.
        if (presenter.getView() != null) {
            presenter.viewRef.get().onSendCodeFailed(getErrorMessage(response.getException()));
        }
    }

    /**
     * Which error values count as success is decided by AuthCallback.isSuccessCode, not by the
     * comparison with 0 that the other pay-password callbacks make.
     */
    @Override
    public void onSuccess(com.lzy.okgo.model.Response<VerifyBean> response) {
        if (isSuccessCode(response.body().getError())) {
            if (presenter.getView() != null) {
                presenter.viewRef.get().onSessionExpired();
            }
        } else {
            if (presenter.getView() != null) {
                presenter.viewRef.get().onSendCodeFailed(response.body().getMsg());
            }
        }
    }

}
