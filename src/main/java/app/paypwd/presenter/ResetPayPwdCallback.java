package app.paypwd.presenter;

import com.quanevik.qzbt.base.BaseResponse;

import app.misc.AuthCallback;

/**
 * Reset handler: both paths hide loading first, then toast only if a view is attached.
 */
public class ResetPayPwdCallback extends AuthCallback<BaseResponse> {

    public final PayPasswordPresenter presenter;

    public ResetPayPwdCallback(PayPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void c(d.k.a.g.a_2<BaseResponse> response) {
        super.c(response);
        presenter.hideLoading();
        // The toast text is built from response.b by getErrorMessage.
        String msg = getErrorMessage(response.b);
        if (presenter.getView() != null) {
            presenter.getView().showToast(msg);
        }
    }

    @Override
    public void d(d.k.a.g.a_2<BaseResponse> response) {
        super.d(response);
        presenter.hideLoading();
        // onPayPwdSet runs without checking the response's error value.
        presenter.viewRef.get().onPayPwdSet();
        String msg = response.a.getMsg();
        if (presenter.getView() != null) {
            presenter.getView().showToast(msg);
        }
    }

}
