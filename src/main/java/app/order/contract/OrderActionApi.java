/*
 * Model contract for an order action screen: it builds POST requests to mark an order as read and
 * to fetch one order by id.
 */
package app.order.contract;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.OrderBean;

import mvp.BaseModel;

public interface OrderActionApi extends BaseModel {
    PostRequest<BaseResponse> markRead(int id);
    PostRequest<BaseResponse<OrderBean>> fetchOrderById(int id);
}
