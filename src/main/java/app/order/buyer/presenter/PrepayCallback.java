/*
 * Handles a prepay reply from the order list by hiding loading on every outcome and reporting the
 * result only through setRefreshing; no message is shown.
 */
package app.order.buyer.presenter;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseResponse;
import com.lzy.okgo.model.Response;

public class PrepayCallback extends AuthCallback<BaseResponse> {
    public final OrderListPresenter presenter;

    public PrepayCallback(OrderListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Response<BaseResponse> response) {
        super.onError(response);
        // Runs even when getView() is null, since it precedes the view check.
        presenter.hideLoading();
        if (presenter.getView() != null) {
            presenter.viewRef.get().setRefreshing(false);
        }
    }

    @Override
    public void onSuccess(Response<BaseResponse> response) {
        super.onSuccess(response);
        presenter.hideLoading();
        // Error code 0 calls setRefreshing(true); a non-zero code or a failed request calls
        // setRefreshing(false).
        if (response.body().getError() == 0) {
            if (presenter.getView() != null) {
                presenter.viewRef.get().setRefreshing(true);
            }
        } else {
            if (presenter.getView() != null) {
                presenter.viewRef.get().setRefreshing(false);
            }
        }
    }
}
