package app.presenter.account;

import com.quanevik.qzbt.bean.OrderNumBean;

import app.misc.AuthCallback;
import d.k.a.g.a_2;

/**
 * Only success codes update the view. Failures fall back to AuthCallback's default handling.
 */
public class OrderNumCallback extends AuthCallback<OrderNumBean> {
    public final LoginPresenter presenter;

    public OrderNumCallback(LoginPresenter loginPresenter) {
        this.presenter = loginPresenter;
    }

    @Override
    public void onSuccess(a_2<OrderNumBean> response) {
        if (isSuccessCode(response.a.getError())) {
            presenter.viewRef.get().showOrderNum(response.a.getData());
        }
    }
}
