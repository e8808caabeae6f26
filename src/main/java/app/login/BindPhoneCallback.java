/*
 * Handles the server reply to a phone-binding request. A transport failure or a non-success error
 * code hides loading and shows an error on the bind view; a success passes the returned login data
 * to onBindSuccess.
 */
package app.login;

import com.quanevik.qzbt.base.LoginBaseResponse;

import app.login.contract.BindPhoneView;
import com.lzy.okgo.model.Response;
import app.misc.AuthCallback;

public class BindPhoneCallback extends AuthCallback<LoginBaseResponse> {

    /**
     * Presenter whose view gets the results; the view is cast to BindPhoneView, so the presenter
     * must be bound to one.
     */
    public final BindPhonePresenter presenter;

    public BindPhoneCallback(BindPhonePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Response<LoginBaseResponse> response) {
        super.onError(response);
        presenter.hideLoading();
        ((BindPhoneView) presenter.viewRef.get()).showError(getErrorMessage(response.getException()));
    }

    @Override
    public void onSuccess(Response<LoginBaseResponse> response) {
        super.onSuccess(response);
        presenter.hideLoading();
        if (isSuccessCode(response.body().getError())) {
            ((BindPhoneView) presenter.viewRef.get()).onBindSuccess(response.body().getData());
        } else {
            ((BindPhoneView) presenter.viewRef.get()).showError(response.body().getMsg());
        }
    }
}
