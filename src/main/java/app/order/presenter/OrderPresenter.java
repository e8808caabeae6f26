package app.order.presenter;

import app.order.api2.OrderApiImpl;
import mvp.BaseModel;
import mvp.BasePresenter;

/**
 * Uses OrderApiImpl as the model. Callers cast model to OrderApi to reach its requests.
 */
public class OrderPresenter extends BasePresenter {

    @Override
    public BaseModel createModel() {
        return new OrderApiImpl();
    }

}
