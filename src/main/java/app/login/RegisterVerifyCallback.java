package app.login;

import com.quanevik.qzbt.bean.VerifyBean;

import app.misc.AuthCallback;
import d.k.a.g.a_2;

/**
 * Reports a verification-code request to the register view; loading state is untouched and the
 * super handlers are not called.
 */
public class RegisterVerifyCallback extends AuthCallback<VerifyBean> {

    public final RegisterPresenter presenter;

    public RegisterVerifyCallback(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    // request failed
    @Override public void c(a_2<VerifyBean> response) {
        presenter.viewRef.get().showVerifyError(getErrorMessage(response.b));
    }

    // response received
    @Override public void d(a_2<VerifyBean> response) {
        // isSuccessCode decides success rather than a fixed comparison with 0.
        if (isSuccessCode(response.a.getError())) {
            presenter.viewRef.get().onVerifyCodeSent();
        } else {
            presenter.viewRef.get().showVerifyError(response.a.getMsg());
        }
    }
}
