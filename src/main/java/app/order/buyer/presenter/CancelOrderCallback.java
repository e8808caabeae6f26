/*
 * Handles the reply to a cancel request from the order list, hiding loading first on every
 * outcome, then passing the stored position to showTotal or showing an error message.
 */
package app.order.buyer.presenter;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseResponse;
import com.lzy.okgo.model.Response;

public class CancelOrderCallback extends AuthCallback<BaseResponse> {
    public final OrderListPresenter2 presenter;
    /**
     * Kept from construction and passed unchanged to showTotal when the server returns error code
     * 0.
     */
    public final int orderPosition;

    public CancelOrderCallback(OrderListPresenter2 presenter, int orderPosition) {
        this.presenter = presenter;
        this.orderPosition = orderPosition;
    }

    @Override
    public void onError(Response<BaseResponse> response) {
        super.onError(response);
        presenter.hideLoading();
        // The text comes from the failure's exception via getErrorMessage; it is shown through
        // getBaseView, not viewRef.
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
                presenter.viewRef.get().showTotal(orderPosition);
            }
        } else {
            String message = response.body().getMsg();
            if (presenter.getBaseView() != null) {
                presenter.getBaseView().showMessage(message);
            }
        }
    }
}
