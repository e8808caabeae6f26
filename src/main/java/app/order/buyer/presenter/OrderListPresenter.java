/*
 * Loads one page of orders and hands them to OrderListView: the request comes from the model, its
 * reply is checked with isSuccessCode, and the beans are converted with toOrderItems before
 * display.
 */
package app.order.buyer.presenter;

import app.misc.AuthCallback;
import app.order.contract.OrderListApi;
import app.order.contract.OrderListView;
import com.lzy.okgo.request.base.Request;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.OrderBean;
import com.lzy.okgo.model.Response;
import mvp.BaseModel;
import mvp.BasePresenter;

public class OrderListPresenter extends BasePresenter<OrderListView> {

    @Override
    public BaseModel createModel() {
        return new app.order.api.OrderListApi();
    }

    public void loadOrders(int page, int count) {
        // model is created by createModel as app.order.api.OrderListApi and cast to the contract
        // OrderListApi; a model not implementing that contract throws ClassCastException here.
        Request request = ((OrderListApi) model).fetchOrders(page, count);
        // Tagging with the presenter lets OkGo cancel this request by that tag.
        request.tag(this);
        request.execute(new AuthCallback<BaseListResopone<OrderBean>>() {
            @Override
            public void onError(Response<BaseListResopone<OrderBean>> response) {
                super.onError(response);
                if (getView() != null) {
                    viewRef.get().showLoadError(getErrorMessage(response.getException()));
                }
            }

            @Override
            public void onSuccess(Response<BaseListResopone<OrderBean>> response) {
                super.onSuccess(response);
                // Success is judged by isSuccessCode instead of comparing with 0; both failure
                // kinds end in showLoadError.
                if (isSuccessCode(response.body().getError())) {
                    if (getView() != null) {
                        viewRef.get().showOrders(((OrderListApi)model).toOrderItems(response.body().getData()));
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
