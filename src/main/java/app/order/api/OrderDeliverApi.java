/*
 * Builds two unsent OkGo POST requests that each carry only an order id. One loads the order by
 * id. The other, markRead, posts to the comfirmdeliver endpoint. The caller executes both and
 * parses the results.
 */
package app.order.api;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.OrderBean;

import app.order.contract.OrderActionApi;

public class OrderDeliverApi implements OrderActionApi {

    @Override
    public PostRequest<BaseResponse<OrderBean>> fetchOrderById(int id) {
        return new PostRequest<BaseResponse<OrderBean>>("https://api.shop.example/api/orders/findbyordersid")
            .params("orderid", id);
    }

    @Override
    public PostRequest<BaseResponse> markRead(int orderid) {
        return new PostRequest<BaseResponse>("https://api.shop.example/api/orders/comfirmdeliver")
            .params("orderid", orderid);
    }
}
