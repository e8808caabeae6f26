package app.presenter.account;

import com.quanevik.qzbt.bean.VerifyBean;

import app.misc.AuthCallback;
import d.k.a.g.a_2;

/**
 * Verification result. Both outcomes go through showToast, and success is judged by isSuccessCode
 * rather than a zero error code.
 */
public class VerifyCallback extends AuthCallback<VerifyBean> {
    public final AccountPresenter presenter;

    public VerifyCallback(AccountPresenter accountPresenter) {
        this.presenter = accountPresenter;
    }

    @Override
    public void onFailure(a_2<VerifyBean> response) {
        super.onFailure(response);
        presenter.viewRef.get().showToast(getErrorMessage(response.b));
    }

    @Override
    public void onSuccess(a_2<VerifyBean> response) {
        if (isSuccessCode(response.a.getError())) {
            presenter.viewRef.get().onVerifySuccess();
        } else {
            presenter.viewRef.get().showToast(response.a.getMsg());
        }
    }
}
