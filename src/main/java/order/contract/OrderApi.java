/*
 * Declares the order model's calls. Eight methods return unsent OkGo POST requests that callers
 * execute with their own callbacks, while buildCartJson and convertCartItems return their results
 * directly.
 */
package order.contract;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.CartBean;
import com.quanevik.qzbt.bean.ListAddressBean;
import com.quanevik.qzbt.bean.OrderResultBean;
import com.quanevik.qzbt.bean.WxBean;

import java.util.List;

import mvp.BaseModel;

public interface OrderApi extends BaseModel {
    /**
     * Turns MultiItemEntity rows, such as those convertCartItems returns, into a single JSON
     * string.
     */
    String buildCartJson(List<com.chad.library.adapter.base.entity.MultiItemEntity> listItems);

    PostRequest<BaseListResopone<CartBean>> getCartItemsByIds(String ids);

    /**
     * Unlike createOrderWithPay, this variant takes usecoin, an address string and a type instead
     * of a remark; both return an OrderResultBean.
     */
    PostRequest<BaseResponse<OrderResultBean>> createOrder(String content, int couponid,int usecoin, String address, int type);

    PostRequest<BaseResponse<WxBean>> getWxPayParams(String orderid, String payType);

    List<com.chad.library.adapter.base.entity.MultiItemEntity> convertCartItems(List<CartBean> data);

    PostRequest<BaseResponse> postOrderAction(String orderinfo, String type, String msg);

    PostRequest<BaseResponse> updateCartNum(int id, int val);

    PostRequest<BaseResponse<OrderResultBean>> createOrderWithPay(String content, int couponid, String remark);

    PostRequest<BaseResponse<String>> uploadFile(String result, String len);

    PostRequest<BaseResponse<ListAddressBean>> getAddressList();
}
