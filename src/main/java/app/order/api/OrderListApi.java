/*
 * Builds paged order-list requests and flattens the parsed orders into the row list a multi-type
 * adapter renders. It also builds the same single-order action requests as OrderActionApi.
 * fetchOrders asks for 20 orders per page, with an optional state filter. toOrderItems turns each
 * order into a header row, then its item rows, then a status row, in that order. The request
 * builders share no state and leave execution to the caller.
 */
package app.order.api;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.OrderBean;
import com.quanevik.qzbt.bean.OrderShopBean;
import com.quanevik.qzbt.bean.OrderStatusBean;
import com.quanevik.qzbt.bean.WxBean;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class OrderListApi implements app.order.contract.OrderListApi {
    @Override
    public PostRequest<BaseListResopone<OrderBean>> fetchOrders(int page, int state) {


        // The page number passes through unchanged, so whether paging starts at 0 or 1 is the
        // caller's concern. The page size is always 20.
        PostRequest<BaseListResopone<OrderBean>> request = new PostRequest<BaseListResopone<OrderBean>>("https://api.shop.example/api/orders/orderslist")
            .params("page", page)
            .params("size", 20);
        // -1 means no state filter
        if (state != -1) {
            // OkGo's params adds the field to this same request object, so the returned value does
            // not need to be reassigned.
            request.params("state", state);
        }
        return request;
    }

    @Override
    public List<MultiItemEntity> toOrderItems(List<OrderBean> beans){
        List<MultiItemEntity> orders = new ArrayList<>();
        for (OrderBean orderBean:beans){
            // An order whose item list is null or empty produces no rows at all. This check also
            // guarantees that get(0) further down has an element.
            if (orderBean.getOrdersinfolist() == null || orderBean.getOrdersinfolist().isEmpty())continue;
            OrderShopBean orderShopBean=new OrderShopBean();
            orderShopBean.setOrderState(orderBean.getState ());
            orderShopBean.setPayState(orderBean.getPaystate ());
            orderShopBean.setPayEndTime(orderBean.getPayendtimestamp ());
            orderShopBean.setShopid ( orderBean.getShopid ());
            orderShopBean.setShoplogo ( orderBean.getShoplogo ());
            orderShopBean.setShopname ( orderBean.getShopname ());
            orderShopBean.setOrderId ( orderBean.getId ());
            orders.add ( orderShopBean );
            // The item beans are added as the same objects, so they must be MultiItemEntity rows
            // themselves, and they sit between the header and the status row.
            orders.addAll(orderBean.getOrdersinfolist());
            OrderStatusBean orderStatusBean=new OrderStatusBean();
            // goodNum is the item count of this order, for example 3 when three items were added
            // above.
            orderStatusBean.setGoodNum(orderBean.getOrdersinfolist().size());
            orderStatusBean.setShopId ( orderBean.getShopid ());
            orderStatusBean.setOrderType ( orderBean.getOrdertype ());

            orderStatusBean.setPayEndTime ( orderBean.getPayendtimestamp ());
            orderStatusBean.setOrderId ( orderBean.getId ());
            orderStatusBean.setShopName (orderBean.getShopname ());
            // The group id comes from the first item only. Later items' team numbers are ignored.
            orderStatusBean.setGroupId (orderBean.getOrdersinfolist().get(0).getTeamnumber() );
            orderStatusBean.setOrderPrice(orderBean.getPayprice() );
            orderStatusBean.setSendPrice(orderBean.getSendprice());
            orderStatusBean.setOrderState(orderBean.getState());
            orderStatusBean.setOrderno(orderBean.getOrderno());
            orderStatusBean.setRemark(orderBean.getRemark());
            orderStatusBean.setPayState(orderBean.getPaystate());
            orders.add(orderStatusBean);
        }
        return orders;
    }

    @Override
    public PostRequest<BaseResponse> submitOrder(String orderno, String paypwd, String buyway) {
        // Builds the same balance-payment request as OrderActionApi.submitOrder, with buyway and
        // the pay password passed through.
        return new PostRequest<BaseResponse>("https://api.shop.example/api/orders/balancepay")
            .params("orderno", orderno)
            .params("paypwd", paypwd)
            .params("buyway", buyway);
    }

    @Override
    public PostRequest<BaseResponse<WxBean>> fetchWxInfo(String orderno) {
        return new PostRequest<BaseResponse<WxBean>>("https://api.shop.example/api/pub/wechatpay")
            .params("orderno", orderno)
            .params("buyway", "0");
    }

    @Override
    public PostRequest<BaseResponse<String>> fetchOrderDetail(String orderno) {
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
