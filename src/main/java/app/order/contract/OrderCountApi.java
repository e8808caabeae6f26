/*
 * Model contract for a counted order list: it builds POST requests for a page of orders and for
 * marking one as read, and turns orders into adapter list items.
 */
package app.order.contract;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.OrderBean;

import mvp.BaseModel;

import java.util.List;

public interface OrderCountApi extends BaseModel {
    List<com.chad.library.adapter.base.entity.MultiItemEntity> toOrderItems(List<OrderBean> list);
    PostRequest<BaseResponse> markRead(int id);
    PostRequest<BaseListResopone<OrderBean>> fetchOrders(int id, int page);
}
