/*
 * Handles the balance payment response for OrderPresenter. It hides the loading state, then calls
 * showPayResult(true) only when the error code is 0. A non-zero code or a transport failure gives
 * showPayResult(false).
 */
package app.order.presenter;

import com.quanevik.qzbt.base.BaseResponse;

import com.lzy.okgo.model.Response;
import app.misc.AuthCallback;

public class PayCallback extends AuthCallback<BaseResponse> {

    public final OrderPresenter presenter;

    public PayCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Response<BaseResponse> response) {
        super.onError(response);
        presenter.hideLoading();
        if (presenter.getView() != null) {
            presenter.viewRef.get().showPayResult(false);
        }
    }

    @Override
    public void onSuccess(Response<BaseResponse> response) {
        super.onSuccess(response);
        presenter.hideLoading();
        if (response.body().getError() == 0) {
            if (presenter.getView() != null) {
                presenter.viewRef.get().showPayResult(true);
            }
        } else {
            if (presenter.getView() != null) {
                presenter.viewRef.get().showPayResult(false);
            }
        }
    }
}
