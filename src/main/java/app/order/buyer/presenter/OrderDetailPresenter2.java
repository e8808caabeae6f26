/*
 * Presenter for order actions shown on an OrderActionView, with an OrderDeliverApi as its model.
 */
package app.order.buyer.presenter;

import mvp.BaseModel;
import mvp.BasePresenter;
import app.order.api.OrderDeliverApi;
import app.order.contract.OrderActionView;

public class OrderDetailPresenter2 extends BasePresenter<OrderActionView> {

    @Override
    public BaseModel createModel() {
        return new OrderDeliverApi();
    }

}
