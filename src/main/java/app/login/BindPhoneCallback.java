package app.login;

import com.quanevik.qzbt.base.LoginBaseResponse;

import app.login.contract.BindPhoneView;
import http.model.HttpResponse;
import app.misc.AuthCallback;

public class BindPhoneCallback extends AuthCallback<LoginBaseResponse> {

    public final BindPhonePresenter presenter;

    public BindPhoneCallback(BindPhonePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(HttpResponse<LoginBaseResponse> response) {
        super.onError(response);
        presenter.hideLoading();
        ((BindPhoneView) presenter.viewRef.get()).showError(getErrorMessage(response.exception));
    }

    @Override
    public void onSuccess(HttpResponse<LoginBaseResponse> response) {
        super.onSuccess(response);
        presenter.hideLoading();
        if (isSuccessCode(response.body.getError())) {
            ((BindPhoneView) presenter.viewRef.get()).onBindSuccess(response.body.getData());
        } else {
            ((BindPhoneView) presenter.viewRef.get()).showError(response.body.getMsg());
        }
    }
}
