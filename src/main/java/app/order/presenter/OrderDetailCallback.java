/*
 * Handles a response carrying an OrderResultBean for OrderPresenter. It hides the loading state
 * and, on error code 0, passes the result to the view's showOrderResult. Otherwise it shows the
 * server's msg, or the exception text on a transport failure.
 */
package app.order.presenter;

import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.OrderResultBean;

import com.lzy.okgo.model.Response;
import app.misc.AuthCallback;

public class OrderDetailCallback extends AuthCallback<BaseResponse<OrderResultBean>> {
    public final OrderPresenter presenter;

    public OrderDetailCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Response<BaseResponse<OrderResultBean>> response) {
        super.onError(response);
        presenter.hideLoading();
        String message = getErrorMessage(response.getException());
        if (presenter.getView() != null) {
            presenter.getView().showMessage(message);
        }
    }

    @Override
    public void onSuccess(Response<BaseResponse<OrderResultBean>> response) {
        super.onSuccess(response);
        presenter.hideLoading();
        // Data is read only on error code 0; other codes show msg and leave the view's order
        // result unchanged.
        if (response.body().getError() == 0) {
            if (presenter.getView() != null) {
                presenter.viewRef.get().showOrderResult(response.body().getData());
            }
        } else {
            String message = response.body().getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showMessage(message);
            }
        }
    }
}
