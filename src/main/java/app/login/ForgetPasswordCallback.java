package app.login;

import com.quanevik.qzbt.base.BaseResponse;

import app.misc.AuthCallback;
import d.k.a.g.a_2;

/**
 * Handles the forgotten-password submission; loading is hidden on both outcomes before the view
 * hears anything.
 */
public class ForgetPasswordCallback extends AuthCallback<BaseResponse> {

    public final RegisterPresenter presenter;

    public ForgetPasswordCallback(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    // request failed
    @Override public void c(a_2<BaseResponse> response) {
        super.c(response);

        presenter.hideLoading();
        String message = getErrorMessage(response.b);
        if (presenter.getView() != null) {
            presenter.getView().showMessage(message);
        }
    }

    // response received
    @Override public void d(a_2<BaseResponse> response) {
        super.d(response);

        presenter.hideLoading();
        // Error 0 first shows the server message, then calls onSubmitSuccess; any other code
        // passes the message to showSubmitError.
        if (response.a.getError() == 0) {
            String message = response.a.getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showMessage(message);
            }
            presenter.viewRef.get().onSubmitSuccess();
        } else {
            presenter.viewRef.get().showSubmitError(response.a.getMsg());
        }
    }
}
