/*
 * Handles a confirm-order reply on the order detail screen, hiding loading on every outcome, then
 * passing the stored order id to showCount or showing an error message.
 */
package app.order.buyer.presenter;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseResponse;
import com.lzy.okgo.model.Response;

public class ConfirmOrderCallback extends AuthCallback<BaseResponse> {
    public final OrderDetailPresenter presenter;
    /**
     * Kept from construction and passed unchanged to showCount when the server returns error code
     * 0.
     */
    public final int orderId;

    public ConfirmOrderCallback(OrderDetailPresenter presenter, int orderId) {
        this.presenter = presenter;
        this.orderId = orderId;
    }

    @Override
    public void onError(Response<BaseResponse> response) {
        super.onError(response);
        presenter.hideLoading();
        // getErrorMessage turns the request's exception into text; a non-zero code instead shows
        // the server's msg.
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
                presenter.viewRef.get().showCount(orderId);
            }
        } else {
            String message = response.body().getMsg();
            if (presenter.getBaseView() != null) {
                presenter.getBaseView().showMessage(message);
            }
        }
    }
}
