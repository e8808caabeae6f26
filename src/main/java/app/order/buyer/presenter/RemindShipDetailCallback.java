/*
 * Handles a remind-to-ship reply on the order detail screen: loading is hidden on every outcome,
 * then error code 0 calls showEmpty on the view and anything else shows a message.
 */
package app.order.buyer.presenter;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseResponse;
import com.lzy.okgo.model.Response;

public class RemindShipDetailCallback extends AuthCallback<BaseResponse> {
    public final OrderDetailPresenter presenter;

    public RemindShipDetailCallback(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Response<BaseResponse> response) {
        super.onError(response);
        presenter.hideLoading();
        // A failed request's text comes from getErrorMessage on its exception; a non-zero code
        // shows the server's msg; both use getBaseView.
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
            // Skipped when getView() returns null.
            if (presenter.getView() != null) {
                presenter.viewRef.get().showEmpty();
            }
        } else {
            String message = response.body().getMsg();
            if (presenter.getBaseView() != null) {
                presenter.getBaseView().showMessage(message);
            }
        }
    }
}
