/*
 * Reacts to PayErrorListener.onError by showing a loading state and sending postOrderAction for
 * the activity's current order number. The call passes the error input and the fixed value "0",
 * and a PayCallback bound to the presenter handles the reply. orderResult must already be set when
 * onError fires.
 */
package app.shopcar.listener;

import com.quanevik.qzbt.mvp.shopcar.ui.MakeOrderActivity;

import app.order.presenter.OrderPresenter;
import app.order.presenter.PayCallback;
import order.contract.OrderApi;
import pay.PayErrorListener;

public final class OrderRemarkListener implements PayErrorListener
{
    public final MakeOrderActivity activity;

    @Override
    public final void onError(String input) {
        MakeOrderActivity makeOrderActivity = this.activity;
        makeOrderActivity.showLoading2();
        OrderPresenter presenter = makeOrderActivity.presenter;
        String orderNo = makeOrderActivity.orderResult.getOrderno();
        OrderApi model = (OrderApi)presenter.model;
        PayCallback callback = new PayCallback(presenter);
        model.postOrderAction(orderNo, input, "0").execute(callback);
    }

    public OrderRemarkListener(MakeOrderActivity activity) {
        super();
        this.activity = activity;
    }
}
