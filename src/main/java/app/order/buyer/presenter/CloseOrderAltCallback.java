/*
 * Handles a close-order reply for OrderDetailPresenter without showing any message: loading is
 * hidden on every outcome and only setRefreshing on the view records the result.
 */
package app.order.buyer.presenter;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseResponse;
import com.lzy.okgo.model.Response;

public class CloseOrderAltCallback extends AuthCallback<BaseResponse> {
    public final OrderDetailPresenter presenter;

    public CloseOrderAltCallback(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Response<BaseResponse> response) {
        super.onError(response);
        // hideLoading runs before the view check, so it happens even when getView() is null.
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
