package app.order.buyer.presenter;

import com.quanevik.qzbt.base.BaseResponse;
import app.misc.AuthCallback;

/**
 * Same flow as OrderCallback. orderId is stored so that a success can report which order changed.
 */
public class OrderStatusCallback extends AuthCallback<BaseResponse> {

    public final int orderId;
    public final OrderDetailPresenter2 presenter;

    public OrderStatusCallback(OrderDetailPresenter2 presenter, int orderId) {
        this.presenter = presenter;
        this.orderId = orderId;
    }

    @Override
    public void c(d.k.a.g.a_2<BaseResponse> response) {
        super.c(response);
        presenter.hideLoading();
        // The failure message is shown only while a view is attached.
        String message = getErrorMessage(response.b);
        if (presenter.getView() != null) {
            presenter.getView().showMessage(message);
        }
    }

    @Override
    public void d(d.k.a.g.a_2<BaseResponse> response) {
        super.d(response);
        presenter.hideLoading();
        // Error code 0 means success. Any other code shows the server's message.
        if (response.a.getError() == 0) {
            presenter.viewRef.get().onOrderStatusChanged(orderId);
        } else {
            String message = response.a.getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showMessage(message);
            }
        }
    }
}
