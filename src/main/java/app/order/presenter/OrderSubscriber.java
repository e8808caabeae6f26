/*
 * Observer for the chain built in OrderPresenter.getOrderData, which emits the address response
 * and then the goods response. It tells them apart by the type of the response body: a
 * BaseResponse body is the address, a BaseListResopone body is the goods list. The goods are
 * converted to adapter rows by the model before they reach the view. Completion and errors both
 * only hide the loading state, so a failed request shows no message here. Raw types are used
 * because the concatenated observables are raw.
 */
package app.order.presenter;

import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.CartBean;
import com.quanevik.qzbt.bean.ListAddressBean;

import com.lzy.okgo.model.Response;
import order.contract.OrderApi;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class OrderSubscriber implements Observer {
    public final OrderPresenter presenter;

    public OrderSubscriber(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable handle) {//订阅

    }

    @Override
    public void onNext(Object o) {
        Response response = (Response) o;
        // The address body is shown without checking its error code.
        if (response.body() instanceof BaseResponse && presenter.getView() != null) {// 地址列表
            presenter.viewRef.get().showAddressList((ListAddressBean) ((BaseResponse) response.body()).getData());
        }
        if (response.body() instanceof BaseListResopone) {//商品列表
            // The error code is compared here as the string "0".
            if (((BaseListResopone) response.body()).getError().equals("0")) {
                if (presenter.getView() != null) {
                    // The model's convertCartItems puts the shop id and send price on each
                    // divider, which buildCartJson later reads back.
                    presenter.viewRef.get().showCartItems(((OrderApi) presenter.model).convertCartItems(((BaseListResopone<CartBean>) response.body()).getData()));
                }
            } else {
                String message = ((BaseListResopone) response.body()).getMsg();
                if (presenter.getView() != null) {
                    presenter.getView().showMessage(message);
                }
            }
        }

    }

    @Override
    public void onError(Throwable t) {
        presenter.hideLoading();
    }

    @Override
    public void onComplete() {//完成
        presenter.hideLoading();
    }
}
