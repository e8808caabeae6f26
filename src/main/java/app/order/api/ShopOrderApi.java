/*
 * Handles the shop-side order list. It fetches paged shop orders, builds the comfirmdeliver
 * request, and flattens orders into adapter rows. Each order becomes a buyer header (name and
 * avatar), then its item rows, then a status row. Unlike OrderListApi.toOrderItems, no order is
 * skipped, and every item bean's id is overwritten with its order's id. The request builders share
 * no state and leave execution to the caller.
 */
package app.order.api;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.OrderBean;
import com.quanevik.qzbt.bean.OrderBuyerBean;
import com.quanevik.qzbt.bean.OrderStatusBean;

import app.order.contract.OrderCountApi;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class ShopOrderApi implements OrderCountApi {
    @Override
    public List<MultiItemEntity> toOrderItems(List<OrderBean> beans){
        List<MultiItemEntity> orders = new ArrayList<>();
        for (OrderBean orderBean:beans){
            OrderBuyerBean orderBuyerBean=new OrderBuyerBean();
            orderBuyerBean.setOrderType ( orderBean.getOrdertype ());
            orderBuyerBean.setName ( orderBean.getUname () );
            orderBuyerBean.setLogo ( orderBean.getUimg () );
            orderBuyerBean.setOrderState(orderBean.getState ());
            orderBuyerBean.setPayState(orderBean.getPaystate ());
            orderBuyerBean.setPayEndTime(orderBean.getPayendtimestamp ());
            orderBuyerBean.setOrderId ( orderBean.getId ());
           orders.add ( orderBuyerBean );
            // An order with an empty item list still adds a header row and a status row, with
            // goodNum 0.
            orders.addAll(orderBean.getOrdersinfolist());

            OrderStatusBean orderStatusBean=new OrderStatusBean();
            orderStatusBean.setGoodNum(orderBean.getOrdersinfolist().size());
            orderStatusBean.setShopId (orderBean.getShopid());
            orderStatusBean.setOrderType ( orderBean.getOrdertype ());
            // This rewrites the item objects that were already added as rows, so those rows and
            // the caller's beans now carry the order id. For example, every item of order 42 ends
            // up with id 42.
            for(OrderBean.OrdersinfolistBean bean:orderBean.getOrdersinfolist()){
                bean.setId(orderBean.getId());
            }

            orderStatusBean.setPayEndTime ( orderBean.getPayendtimestamp ());
            orderStatusBean.setOrderId ( orderBean.getId ());
            orderStatusBean.setOrderPrice(orderBean.getPayprice() );
            orderStatusBean.setSendPrice(orderBean.getSendprice());
            orderStatusBean.setOrderState(orderBean.getState());
            orderStatusBean.setRemark(orderBean.getRemark());
            orderStatusBean.setPayState(orderBean.getPaystate());
            orders.add(orderStatusBean);
        }
        return orders;
    }

    @Override
    public PostRequest<BaseListResopone<OrderBean>> fetchOrders(int page, int state) {
        // Paging works as in OrderListApi, with 20 orders per page and state -1 meaning no filter,
        // but the request goes to the shop's list endpoint.
        PostRequest<BaseListResopone<OrderBean>> request = new PostRequest<BaseListResopone<OrderBean>>("https://api.shop.example/api/orders/shopfindorderslist")
            .params("page", page)
            .params("size", 20);
        // -1 means no state filter
        if (state != -1) {
            request.params("state", state);
        }
        return request;
    }

    @Override
    public PostRequest<BaseResponse> markRead(int orderid) {
        // Builds the same comfirmdeliver request as OrderDeliverApi.markRead.
        return new PostRequest<BaseResponse>("https://api.shop.example/api/orders/comfirmdeliver")
            .params("orderid", orderid);
    }
}
