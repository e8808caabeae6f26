/*
 * Declares the cart model. Its request methods return unsent OkGo POST requests that callers
 * execute with their own callback, and convertCartItems turns fetched CartBean data into
 * MultiItemEntity rows.
 */
package order.contract;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.CartBean;

import java.util.List;

import mvp.BaseModel;

public interface CartApi extends BaseModel {
    PostRequest<BaseListResopone<CartBean>> getCartItems();

    List<com.chad.library.adapter.base.entity.MultiItemEntity> convertCartItems(List<CartBean> data);

    PostRequest<BaseResponse> updateCartNum(int id, int val);

    PostRequest<BaseResponse> deleteCartItem(String s);
}
