package app.login;

import com.quanevik.qzbt.bean.VerifyBean;

import app.misc.AuthCallback;
import d.k.a.g.a_2;

/**
 * Reports a verification-code request to the login view; it never calls the super handlers or
 * hideLoading.
 */
public class VerifyCallback extends AuthCallback<VerifyBean> {

    public final LoginPresenter2 presenter;

    public VerifyCallback(LoginPresenter2 presenter) {
        this.presenter = presenter;
    }

    // request failed
    @Override public void c(a_2<VerifyBean> response) {
        presenter.viewRef.get().showVerifyError(getErrorMessage(response.b));
    }

    // response received
    @Override public void d(a_2<VerifyBean> response) {
        // Success is decided by isSuccessCode, not by comparing with 0.
        if (isSuccessCode(response.a.getError())) {
            presenter.viewRef.get().onVerifyCodeSent();
        } else {
            presenter.viewRef.get().showVerifyError(response.a.getMsg());
        }
    }
}
