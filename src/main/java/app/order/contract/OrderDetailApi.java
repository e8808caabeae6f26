/*
 * Model contract for the order detail screen: it builds POST requests to fetch, confirm, cancel,
 * delete or submit an order, to fetch detail by order number, and to fetch WxBean data for an
 * openid.
 */
package app.order.contract;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.OrderBean;
import com.quanevik.qzbt.bean.WxBean;

import mvp.BaseModel;

public interface OrderDetailApi extends BaseModel {
    PostRequest<BaseResponse<OrderBean>> fetchOrderById(int id);
    PostRequest<BaseResponse> confirmOrder(int id);
    PostRequest<BaseResponse> cancelOrder(int id);
    PostRequest<BaseResponse> deleteOrder(int id);
    PostRequest<BaseResponse<String>> fetchOrderDetail(String orderNo);
    PostRequest<BaseResponse<WxBean>> fetchWxInfo(String openid);
    PostRequest<BaseResponse> submitOrder(String openid, String orderNo, String form_id);
}
