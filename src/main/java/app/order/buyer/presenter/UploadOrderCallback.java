/*
 * Handles an order reply for UploadPresenter: loading is hidden on every outcome, then error code
 * 0 passes the OrderBean to showOrder and anything else shows a message.
 */
package app.order.buyer.presenter;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.OrderBean;
import com.lzy.okgo.model.Response;

public class UploadOrderCallback extends AuthCallback<BaseResponse<OrderBean>> {
    public final UploadPresenter presenter;

    public UploadOrderCallback(UploadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Response<BaseResponse<OrderBean>> response) {
        super.onError(response);
        presenter.hideLoading();
        // getErrorMessage supplies a failed request's text; a non-zero code shows the server's
        // msg; both go through getBaseView.
        String message = getErrorMessage(response.getException());
        if (presenter.getBaseView() != null) {
            presenter.getBaseView().showMessage(message);
        }
    }

    @Override
    public void onSuccess(Response<BaseResponse<OrderBean>> response) {
        super.onSuccess(response);
        presenter.hideLoading();

        if (response.body().getError() == 0) {
            if (presenter.getView() != null) {
                // Dropped when getView() is null; hideLoading above has already run.
                presenter.viewRef.get().showOrder(response.body().getData());
            }
        } else {
            String message = response.body().getMsg();
            if (presenter.getBaseView() != null) {
                presenter.getBaseView().showMessage(message);
            }
        }
    }
}
