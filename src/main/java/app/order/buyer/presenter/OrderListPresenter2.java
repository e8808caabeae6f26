package app.order.buyer.presenter;

import com.lzy.okgo.request.base.Request;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.OrderBean;
import app.misc.AuthCallback;
import mvp.BaseModel;
import mvp.BasePresenter;
import app.order.contract.OrderCountApi;
import app.order.api.ShopOrderApi;

public class OrderListPresenter2 extends BasePresenter {

    @Override
    public BaseModel createModel() {
        return new ShopOrderApi();
    }

    /**
     * Fetches one page of orders of the given type. Both results and errors go straight to the
     * view.
     */
    public void loadOrders(int pageNumber, int orderType) {
        // The model is created as a ShopOrderApi. It must also be an OrderCountApi, or this cast
        // and the one in the success branch throw ClassCastException.
        Request request = ((OrderCountApi) model).fetchOrders(pageNumber, orderType);
        request.b = this;
        request.b(new AuthCallback<BaseListResopone<OrderBean>>() {
            @Override
            public void c(d.k.a.g.a_2<BaseListResopone<OrderBean>> response) {
                super.c(response);
                viewRef.get().showLoadError(getErrorMessage(response.b));
            }

            @Override
            public void d(d.k.a.g.a_2<BaseListResopone<OrderBean>> response) {
                super.d(response);
                // Success is judged by isSuccessCode here, not by comparing against 0 as the order
                // callbacks do.
                if (isSuccessCode(response.a.getError())) {
                    viewRef.get().showOrders(((OrderCountApi) model).toOrderItems(response.a.getData()));
                } else {
                    viewRef.get().showLoadError(response.a.getMsg());
                }
            }
        });
    }
}
