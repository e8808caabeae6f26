/*
 * Handles the reply to an order status request made through OrderDetailPresenter2 and keeps the
 * order id it was created for. Loading is hidden on every outcome. Error code 0 calls the view's
 * showTotal with that id, while a failed request or a nonzero code shows a message, in each case
 * only while a view is attached.
 */
package app.order.buyer.presenter;

import com.quanevik.qzbt.base.BaseResponse;
import app.misc.AuthCallback;

public class OrderStatusCallback extends AuthCallback<BaseResponse> {

    public final int orderId;
    public final OrderDetailPresenter2 presenter;

    public OrderStatusCallback(OrderDetailPresenter2 presenter, int orderId) {
        this.presenter = presenter;
        // The id is fixed when the callback is built, so each request needs its own callback.
        this.orderId = orderId;
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<BaseResponse> response) {
        super.onError(response);
        presenter.hideLoading();
        String message = getErrorMessage(response.getException());
        if (presenter.getView() != null) {
            presenter.getView().showMessage(message);
        }
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<BaseResponse> response) {
        super.onSuccess(response);
        presenter.hideLoading();
        if (response.body().getError() == 0) {
            if (presenter.getView() != null) {
                presenter.viewRef.get().showTotal(orderId);
            }
        } else {
            String message = response.body().getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showMessage(message);
            }
        }
    }
}
