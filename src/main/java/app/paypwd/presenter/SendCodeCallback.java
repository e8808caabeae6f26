package app.paypwd.presenter;

import com.quanevik.qzbt.bean.VerifyBean;

import app.misc.AuthCallback;

/**
 * Unlike the other pay password callbacks, it neither calls super nor hides loading.
 */
public class SendCodeCallback extends AuthCallback<VerifyBean> {

    public final PayPasswordPresenter presenter;

    public SendCodeCallback(PayPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void c(d.k.a.g.a_2<VerifyBean> response) {
        // The failure text goes to showCodeMessage rather than to a toast.
        presenter.viewRef.get().showCodeMessage(getErrorMessage(response.b));
    }

    @Override
    public void d(d.k.a.g.a_2<VerifyBean> response) {
        // If isSuccessCode passes, onSessionExpired runs; otherwise the server message is shown.
        if (isSuccessCode(response.a.getError())) {
            presenter.viewRef.get().onSessionExpired();
        } else {
            presenter.viewRef.get().showCodeMessage(response.a.getMsg());
        }
    }

}
