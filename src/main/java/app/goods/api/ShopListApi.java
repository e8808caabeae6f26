/*
 * Declares the calls of a shop list: the shops listed for a good id, and following one shop by its
 * id.
 */
package app.goods.api;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.GroupIndustryChildBean;

import mvp.BaseModel;

public interface ShopListApi extends BaseModel {

    PostRequest<BaseListResopone<GroupIndustryChildBean.ShopBean>> getShopList(int goodId);

    PostRequest<BaseResponse> followShop(String shopId);

}
