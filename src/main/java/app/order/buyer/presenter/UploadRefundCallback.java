/*
 * Handles a refund-upload reply for UploadPresenter: loading is hidden on every outcome, then
 * error code 0 calls showUploadStart on the view and anything else shows a message.
 */
package app.order.buyer.presenter;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseResponse;
import com.lzy.okgo.model.Response;

public class UploadRefundCallback extends AuthCallback<BaseResponse> {
    public final UploadPresenter presenter;

    public UploadRefundCallback(UploadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Response<BaseResponse> response) {
        super.onError(response);
        presenter.hideLoading();
        // A failed request's text comes from getErrorMessage on its exception; a non-zero code
        // shows the server's msg; both via getBaseView.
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
                // Skipped when getView() returns null.
                presenter.viewRef.get().showUploadStart();
            }
        } else {
            String message = response.body().getMsg();
            if (presenter.getBaseView() != null) {
                presenter.getBaseView().showMessage(message);
            }
        }
    }
}
