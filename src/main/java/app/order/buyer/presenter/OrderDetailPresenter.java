/*
 * Presenter for OrderDetailView whose model is an OrderActionApi; the detail callbacks reach its
 * view through it.
 */
package app.order.buyer.presenter;

import app.order.api.OrderActionApi;
import app.order.contract.OrderDetailView;
import mvp.BaseModel;
import mvp.BasePresenter;

public class OrderDetailPresenter extends BasePresenter<OrderDetailView> {
    @Override
    public BaseModel createModel() {
        return new OrderActionApi();
    }
}
