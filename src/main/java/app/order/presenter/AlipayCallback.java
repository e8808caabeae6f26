/*
 * Handles the response that supplies the order string for the payment SDK: on error code 0 it
 * passes the data to the view's payWithAlipay. A non-zero code or a transport error reports a
 * failed payment through showPayResult(false). It does not hide the loading state.
 */
package app.order.presenter;

import com.quanevik.qzbt.base.BaseResponse;

import com.lzy.okgo.model.Response;
import app.misc.AuthCallback;

public class AlipayCallback extends AuthCallback<BaseResponse<String>> {

    public final OrderPresenter presenter;

    public AlipayCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Response<BaseResponse<String>> response) {
        super.onError(response);
        if (presenter.getView() != null) {
            presenter.viewRef.get().showPayResult(false);
        }
    }

    @Override
    public void onSuccess(Response<BaseResponse<String>> response) {
        super.onSuccess(response);
        if (response.body().getError() == 0) {
            if (presenter.getView() != null) {
                presenter.viewRef.get().payWithAlipay(response.body().getData());
            }
        } else {
            if (presenter.getView() != null) {
                presenter.viewRef.get().showPayResult(false);
            }
        }
    }
}
