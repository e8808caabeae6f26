/*
 * Handles a delete-order reply from the order list, hiding loading on every outcome, then passing
 * the stored order id to showTotal or showing an error message.
 */
package app.order.buyer.presenter;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseResponse;
import com.lzy.okgo.model.Response;

public class DeleteOrderCallback extends AuthCallback<BaseResponse> {

    public final OrderListPresenter presenter;
    /**
     * Kept from construction and handed unchanged to showTotal on error code 0.
     */
    public final int orderId;

    public DeleteOrderCallback(OrderListPresenter presenter, int orderId) {
        this.presenter = presenter;
        this.orderId = orderId;
    }

    @Override
    public void onError(Response<BaseResponse> response) {
        super.onError(response);
        presenter.hideLoading();
        // Text comes from the exception for a failed request, or from the server's msg for a
        // non-zero code.
        String message = getErrorMessage(response.getException());
        if (presenter.getBaseView() != null) {
            presenter.getBaseView().showMessage(message);
        }
    }

    @Override
    public void onSuccess(Response<BaseResponse> response) {
        super.onSuccess(response);
        presenter.hideLoading();

        if (response.body().getError() == 0) {
            if (presenter.getView() != null) {
                presenter.viewRef.get().showTotal(orderId);
            }
        } else {
            String message = response.body().getMsg();
            if (presenter.getBaseView() != null) {
                presenter.getBaseView().showMessage(message);
            }
        }
    }
}
