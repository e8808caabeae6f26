/*
 * Model contract for the paged order list. fetchOrders builds the request for one page, and
 * toOrderItems turns the returned orders into multi-type adapter items. The other methods build
 * POST requests that act on one order by id or order number, or that look up and submit by openid.
 */
package app.order.contract;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.OrderBean;
import com.quanevik.qzbt.bean.WxBean;

import mvp.BaseModel;

import java.util.List;

public interface OrderListApi extends BaseModel {
    List<com.chad.library.adapter.base.entity.MultiItemEntity> toOrderItems(List<OrderBean> list);
    PostRequest<BaseResponse> confirmOrder(int id);
    PostRequest<BaseResponse> cancelOrder(int id);
    PostRequest<BaseListResopone<OrderBean>> fetchOrders(int id, int page);
    PostRequest<BaseResponse> deleteOrder(int id);
    PostRequest<BaseResponse<String>> fetchOrderDetail(String orderNo);
    PostRequest<BaseResponse<WxBean>> fetchWxInfo(String openid);
    PostRequest<BaseResponse> submitOrder(String openid, String orderNo, String form_id);
}
