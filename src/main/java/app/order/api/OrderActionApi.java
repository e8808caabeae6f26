/*
 * Builds unsent OkGo POST requests for actions on one order: paying from balance, loading it by
 * id, fetching payment data for two pay endpoints, and cancelling, confirming or deleting it. Each
 * method only sets the endpoint and form parameters. The caller executes the request and parses
 * the body into the BaseResponse type given in the generic. No state is shared, so the methods can
 * be called in any order.
 */
package app.order.api;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.OrderBean;
import com.quanevik.qzbt.bean.WxBean;

import app.order.contract.OrderDetailApi;

public class OrderActionApi implements OrderDetailApi {
    @Override
    public PostRequest<BaseResponse> submitOrder(String orderno, String paypwd, String buyway) {
        // The pay password goes out as an ordinary form field next to orderno, and buyway is
        // passed through exactly as the caller gives it.
        return new PostRequest<BaseResponse>("https://api.shop.example/api/orders/balancepay")
            .params("orderno", orderno)
            .params("paypwd", paypwd)
            .params("buyway", buyway);
    }

    @Override
    public PostRequest<BaseResponse<OrderBean>> fetchOrderById(int id) {
        return new PostRequest<BaseResponse<OrderBean>>("https://api.shop.example/api/orders/findbyordersid")
            .params("orderid", id);
    }

    @Override
    public PostRequest<BaseResponse<WxBean>> fetchWxInfo(String orderno) {
        // Here buyway is fixed at "0" rather than chosen by the caller, and the payload is parsed
        // as a WxBean.
        return new PostRequest<BaseResponse<WxBean>>("https://api.shop.example/api/pub/wechatpay")
            .params("orderno", orderno)
            .params("buyway", "0");
    }

    @Override
    public PostRequest<BaseResponse<String>> fetchOrderDetail(String orderno) {
        // Sends the same two fields as fetchWxInfo, with buyway fixed at "0", but to a different
        // endpoint, and the payload is read as a plain String.
        return new PostRequest<BaseResponse<String>>("https://api.shop.example/api/pub/alipay")
            .params("orderno", orderno)
            .params("buyway", "0");
    }

    @Override
    public PostRequest<BaseResponse> cancelOrder(int orderid) {
        return new PostRequest<BaseResponse>("https://api.shop.example/api/orders/cancelorder")
            .params("orderid", orderid);
    }

    @Override
    public PostRequest<BaseResponse> confirmOrder(int orderid) {
        return new PostRequest<BaseResponse>("https://api.shop.example/api/orders/comfirmorder")
            .params("orderid", orderid);
    }

    @Override
    public PostRequest<BaseResponse> deleteOrder(int orderid) {
        return new PostRequest<BaseResponse>("https://api.shop.example/api/orders/delorder")
            .params("orderid", orderid);
    }
}
