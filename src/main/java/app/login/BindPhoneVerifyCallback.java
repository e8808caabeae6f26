/*
 * Handles the reply to the bind screen's verification-code request. A success code calls
 * onCodeSent; otherwise the server message, or the transport exception's message, goes to
 * onCodeFailed.
 */
package app.login;

import com.quanevik.qzbt.bean.VerifyBean;

import app.login.contract.BindPhoneView;
import com.lzy.okgo.model.Response;
import app.misc.AuthCallback;

public class BindPhoneVerifyCallback extends AuthCallback<VerifyBean> {

    public final BindPhonePresenter presenter;

    public BindPhoneVerifyCallback(BindPhonePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Response<VerifyBean> response) {
        ((BindPhoneView) presenter.viewRef.get()).onCodeFailed(getErrorMessage(response.getException()));
    }

    @Override
    public void onSuccess(Response<VerifyBean> response) {
        // isSuccessCode judges the body's error field instead of comparing it to 0 here.
        if (isSuccessCode(response.body().getError())) {
            ((BindPhoneView) presenter.viewRef.get()).onCodeSent();
        } else {
            ((BindPhoneView) presenter.viewRef.get()).onCodeFailed(response.body().getMsg());
        }
    }
}
