/*
 * Declares the model calls of the praise screen: paged praise info for a good, the good's detail,
 * its shop's info, and a praise request with like status and type ints.
 */
package app.goods.api;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.DetailGoodBean;
import com.quanevik.qzbt.bean.GroupIndustryChildBean;
import com.quanevik.qzbt.bean.PriseInfoBean;

import mvp.BaseModel;

public interface PraiseApi extends BaseModel {
    PostRequest<PriseInfoBean> getPraiseInfo(int goodId, int types, int pageNo, int pageSize);

    PostRequest<BaseResponse<DetailGoodBean>> getGoodDetail(int goodId);

    PostRequest<BaseResponse<GroupIndustryChildBean.ShopBean>> getShopInfo(String shopId);

    PostRequest<BaseResponse> praiseGood(String goodId, int likestatus,int type);
}
