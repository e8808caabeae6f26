package app.order.buyer.presenter;

import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.OrderBean;
import app.misc.AuthCallback;

/**
 * Handles the order-detail response. Loading is hidden on both the failure and the success path.
 */
public class OrderCallback extends AuthCallback<BaseResponse<OrderBean>> {

    public final OrderDetailPresenter2 presenter;

    public OrderCallback(OrderDetailPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void c(d.k.a.g.a_2<BaseResponse<OrderBean>> response) {
        super.c(response);
        presenter.hideLoading();
        // On request failure, the message is built from response.b and shown only while a view is
        // attached.
        String message = getErrorMessage(response.b);
        if (presenter.getView() != null) {
            presenter.getView().showMessage(message);
        }
    }

    @Override
    public void d(d.k.a.g.a_2<BaseResponse<OrderBean>> response) {
        super.d(response);
        presenter.hideLoading();
        // Error code 0 means success. Any other code shows the server's message.
        if (response.a.getError() == 0) {
            presenter.viewRef.get().showOrder(response.a.getData());
        } else {
            String message = response.a.getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showMessage(message);
            }
        }
    }
}
