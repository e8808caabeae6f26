package app.login;

import com.quanevik.qzbt.bean.VerifyBean;

import app.misc.AuthCallback;
import com.lzy.okgo.model.Response;

/**
 * Reports a verification-code request to the reset-password view; loading state is untouched and the
 * super handlers are not called.
 */
public class RegisterVerifyCallback extends AuthCallback<VerifyBean> {

    public final RegisterPresenter presenter;

    public RegisterVerifyCallback(RegisterPresenter presenter) {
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
        // isSuccessCode decides success rather than a fixed comparison with 0.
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
