/*
 * Presenter for order confirmation and payment, with OrderApiImpl as its model. Most methods build
 * a request on the model, tag it with the presenter and execute it with a callback class that
 * updates the view. getOrderData instead runs the address and goods requests as one RxJava chain
 * into OrderSubscriber. createOrder serializes the adapter rows with buildCartJson before sending.
 * putAliPaid runs the blocking SDK call on a new thread and gets its result back through the given
 * Handler.
 */
package app.order.presenter;

import android.os.Handler;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lzy.okgo.request.base.Request;
import com.lzy.okrx2.adapter.ObservableResponse;

import java.util.List;

import app.order.api2.OrderApiImpl;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import mvp.BaseModel;
import mvp.BasePresenter;
import order.contract.OrderApi;
import order.contract.OrderView;

public class OrderPresenter extends BasePresenter<OrderView> {

    @Override
    public BaseModel createModel() {
        return new OrderApiImpl();
    }

    /**
     * 默认收货地址
     */
    public void getAddressList() {
        Request request = ((OrderApi) model).getAddressList();
        request.tag(this);
        request.execute(new AddressCallback(this));
    }

    /**
     * 确认订单页：默认地址和所选购物车商品一起加载，依次交给 OrderSubscriber
     */
    public void getOrderData(String ids) {
        Request addressRequest = ((OrderApi) model).getAddressList();
        // The callback serves as the converter that parses the body, so adapt emits a Response
        // already typed by that callback.
        addressRequest.converter(new AddressInitCallback(this));
        Request goodsRequest = ((OrderApi) model).getCartItemsByIds(ids);
        goodsRequest.converter(new GoodsLoadCallback(this));
        // concat subscribes to the goods request only after the address request completes, so
        // OrderSubscriber sees the address first; an error in the first request ends the chain
        // before the goods load. Requests run on the io scheduler and results arrive on the main
        // thread.
        Observable.concat((Observable) addressRequest.adapt(new ObservableResponse()),
                (Observable) goodsRequest.adapt(new ObservableResponse()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OrderSubscriber(this));
    }

    /**
     * 购物车下单，types 为 "0" 购物车商品、"1" 再来一单
     */
    public void createOrder(List<MultiItemEntity> items, int addressId, String types) {
        // items must be the header, goods and divider rows from convertCartItems; the JSON is
        // built on the calling thread before the request is sent.
        String json = ((OrderApi) model).buildCartJson(items);
        Request request = ((OrderApi) model).createOrderWithPay(json, addressId, types);
        request.tag(this);
        request.execute(new OrderSubmitCallback(this));
    }

    /**
     * 余额支付
     */
    public void postPsw(String orderNo, String payPwd, String buyWay) {
        Request request = ((OrderApi) model).postOrderAction(orderNo, payPwd, buyWay);
        request.tag(this);
        request.execute(new PayCallback(this));
    }

    /**
     * 微信支付参数，buyWay "0" 单品下单、"1" 购物车下单
     */
    public void getWXPaid(String orderNo, String buyWay) {
        Request request = ((OrderApi) model).getWxPayParams(orderNo, buyWay);
        request.tag(this);
        request.execute(new WxPayCallback(this));
    }

    /**
     * 支付宝订单信息
     */
    public void getAliPaid(String orderNo, String buyWay) {
        Request request = ((OrderApi) model).uploadFile(orderNo, buyWay);
        request.tag(this);
        request.execute(new AlipayCallback(this));
    }

    /**
     * 调起支付宝（payV2 阻塞，放在子线程），结果经 handler 回到主线程
     */
    public void putAliPaid(String orderInfo, Handler handler) {
        // PayRunnable posts the SDK result to handler, so the caller must pass a handler bound to
        // the thread that should handle it.
        new Thread(new PayRunnable(this, orderInfo, handler)).start();
    }

}
