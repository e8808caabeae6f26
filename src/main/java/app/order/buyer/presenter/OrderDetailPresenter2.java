package app.order.buyer.presenter;

import mvp.BaseModel;
import mvp.BasePresenter;
import app.order.api.OrderDeliverApi;

/**
 * Supplies an OrderDeliverApi as this presenter's model.
 */
public class OrderDetailPresenter2 extends BasePresenter {

    @Override
    public BaseModel createModel() {
        return new OrderDeliverApi();
    }

}
