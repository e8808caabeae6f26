/*
 * Declares the model calls of a shop page: a good's detail, the shop's info, a follow request with
 * type and status ints, and paged shop goods filtered by the isrecom string.
 */
package app.goods.api;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.DetailGoodBean;
import com.quanevik.qzbt.bean.GroupIndustryChildBean;
import com.quanevik.qzbt.bean.ShopGoodBean;

import mvp.BaseModel;

public interface ShopApi extends BaseModel {

    PostRequest<BaseResponse<DetailGoodBean>> getGoodDetail(int goodId);

    PostRequest<BaseResponse<GroupIndustryChildBean.ShopBean>> getShopInfo(String shopId);

    PostRequest<BaseResponse> followShop(String shopId, int type, int status);

    PostRequest<BaseListResopone<ShopGoodBean>> getShopGoods(String shopId, int page, String isrecom);

}
