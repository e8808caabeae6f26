/*
 * Routes the reply to the login screen's verification-code request. A success per isSuccessCode
 * calls onCodeSent; otherwise the server message, or the exception message, goes to onCodeFailed.
 */
package app.login;

import com.quanevik.qzbt.bean.VerifyBean;

import app.login.contract.LoginView;
import com.lzy.okgo.model.Response;
import app.misc.AuthCallback;

public class LoginVerifyCallback extends AuthCallback<VerifyBean> {

    public final LoginPresenter presenter;

    public LoginVerifyCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Response<VerifyBean> response) {
        ((LoginView) presenter.viewRef.get()).onCodeFailed(getErrorMessage(response.getException()));
    }

    @Override
    public void onSuccess(Response<VerifyBean> response) {
        // Neither outcome hides a loading state.
        if (isSuccessCode(response.body().getError())) {
            ((LoginView) presenter.viewRef.get()).onCodeSent();
        } else {
            ((LoginView) presenter.viewRef.get()).onCodeFailed(response.body().getMsg());
        }
    }
}
