/*
 * Passes order counts to the LoginPresenter's view when the reply's error code passes
 * isSuccessCode. Other codes are ignored, and since onError is not overridden, failed requests get
 * only AuthCallback's handling.
 */
package app.presenter.account;

import com.quanevik.qzbt.bean.OrderNumBean;

import app.misc.AuthCallback;
import com.lzy.okgo.model.Response;

public class OrderNumCallback extends AuthCallback<OrderNumBean> {
    public final LoginPresenter presenter;

    public OrderNumCallback(LoginPresenter loginPresenter) {
        this.presenter = loginPresenter;
    }

    @Override
    public void onSuccess(Response<OrderNumBean> response) {
        if (isSuccessCode(response.body().getError())) {
            if (presenter.getView() != null) {
                presenter.viewRef.get().showOrderCount(response.body().getData());
            }
        }
    }
}
