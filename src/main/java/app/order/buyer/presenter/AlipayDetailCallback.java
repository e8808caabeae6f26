/*
 * Handles the server reply to an Alipay request made from the order detail screen, reaching
 * OrderDetailPresenter's view only when getView() returns non-null.
 */
package app.order.buyer.presenter;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseResponse;
import com.lzy.okgo.model.Response;

public class AlipayDetailCallback extends AuthCallback<BaseResponse<String>> {
    public final OrderDetailPresenter presenter;

    public AlipayDetailCallback(OrderDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Response<BaseResponse<String>> response) {
        super.onError(response);
        if (presenter.getView() != null) {
            presenter.viewRef.get().setRefreshing(false);
        }
    }

    @Override
    public void onSuccess(Response<BaseResponse<String>> response) {
        super.onSuccess(response);
        // With error code 0 the returned string goes to showError; any other code, like a failed
        // request in onError, only calls setRefreshing(false) on the view.
        if (response.body().getError() == 0) {
            if (presenter.getView() != null) {
                presenter.viewRef.get().showError(response.body().getData());
            }
        } else {
            if (presenter.getView() != null) {
                presenter.viewRef.get().setRefreshing(false);
            }
        }
    }
}
