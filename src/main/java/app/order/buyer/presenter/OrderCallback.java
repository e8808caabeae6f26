/*
 * Handles the reply to an order detail request for OrderDetailPresenter2. Loading is hidden on
 * every outcome. A success with error code 0 passes the OrderBean data to the view's showOrder,
 * while a nonzero code or a failed request shows a message instead. Each view call is skipped when
 * no view is attached.
 */
package app.order.buyer.presenter;

import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.OrderBean;
import app.misc.AuthCallback;

public class OrderCallback extends AuthCallback<BaseResponse<OrderBean>> {

    public final OrderDetailPresenter2 presenter;

    public OrderCallback(OrderDetailPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<BaseResponse<OrderBean>> response) {
        super.onError(response);
        presenter.hideLoading();
        // On request failure, the message is built from response.getException() and shown only while a view is
        // attached.
        String message = getErrorMessage(response.getException());
        if (presenter.getView() != null) {
            presenter.getView().showMessage(message);
        }
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<BaseResponse<OrderBean>> response) {
        super.onSuccess(response);
        presenter.hideLoading();
        // Only an error code of 0 counts as success; any other code shows the server's msg text.
        if (response.body().getError() == 0) {
            if (presenter.getView() != null) {
                presenter.viewRef.get().showOrder(response.body().getData());
            }
        } else {
            String message = response.body().getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showMessage(message);
            }
        }
    }
}
