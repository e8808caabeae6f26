/*
 * Loads pages of orders for an OrderCountView through a ShopOrderApi model that is cast to
 * OrderCountApi. Each request is tagged with this presenter. On success, its callback converts the
 * page into list items with the model's toOrderItems and passes them to showOrders; otherwise it
 * passes an error message to showLoadError.
 */
package app.order.buyer.presenter;

import com.lzy.okgo.request.base.Request;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.OrderBean;
import app.misc.AuthCallback;
import mvp.BaseModel;
import mvp.BasePresenter;
import app.order.contract.OrderCountApi;
import app.order.contract.OrderCountView;
import app.order.api.ShopOrderApi;

public class OrderListPresenter2 extends BasePresenter<OrderCountView> {

    @Override
    public BaseModel createModel() {
        return new ShopOrderApi();
    }

    public void loadOrders(int pageNumber, int orderType) {
        Request request = ((OrderCountApi) model).fetchOrders(pageNumber, orderType);
        // Tagging each request with the presenter lets OkGo cancel all of them together by this
        // tag.
        request.tag(this);
        request.execute(new AuthCallback<BaseListResopone<OrderBean>>() {
            @Override
            public void onError(com.lzy.okgo.model.Response<BaseListResopone<OrderBean>> response) {
                super.onError(response);
                // View calls are skipped once the view has detached, so a reply that arrives after
                // the screen closes has no effect.
                if (getView() != null) {
                    viewRef.get().showLoadError(getErrorMessage(response.getException()));
                }
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<BaseListResopone<OrderBean>> response) {
                super.onSuccess(response);
                // Success is decided by isSuccessCode on the body's error field, whereas the
                // detail callbacks compare that field with 0.
                if (isSuccessCode(response.body().getError())) {
                    if (getView() != null) {
                        viewRef.get().showOrders(((OrderCountApi) model).toOrderItems(response.body().getData()));
                    }
                } else {
                    if (getView() != null) {
                        viewRef.get().showLoadError(response.body().getMsg());
                    }
                }
            }
        });
    }
}
