/*
 * Routes the register screen's verification-code result. A success code yields onCodeSent, and
 * either a failing code or a request error yields onCodeFailed with a message.
 */
package app.login;

import com.quanevik.qzbt.bean.VerifyBean;

import app.misc.AuthCallback;
import com.lzy.okgo.model.Response;

/**
 * Reports a verification-code request to the register view; it never calls the super handlers or
 * hideLoading.
 */
public class VerifyCallback extends AuthCallback<VerifyBean> {

    /**
     * The presenter whose view receives each result; nothing is reported while it has no view.
     */
    public final LoginPresenter2 presenter;

    public VerifyCallback(LoginPresenter2 presenter) {
        this.presenter = presenter;
    }

    // request failed
    @Override public void onError(Response<VerifyBean> response) {
        if (presenter.getView() != null) {
            presenter.viewRef.get().onCodeFailed(getErrorMessage(response.getException()));
        }
    }

    // response received
    @Override public void onSuccess(Response<VerifyBean> response) {
        // Success is decided by the inherited isSuccessCode, while the reset callbacks compare the
        // code with 0.
        if (isSuccessCode(response.body().getError())) {
            if (presenter.getView() != null) {
                presenter.viewRef.get().onCodeSent();
            }
        } else {
            if (presenter.getView() != null) {
                presenter.viewRef.get().onCodeFailed(response.body().getMsg());
            }
        }
    }
}
