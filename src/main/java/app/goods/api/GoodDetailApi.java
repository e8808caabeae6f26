/*
 * Declares the model calls for one good's detail screen: fetching the good by id and changing its
 * state string.
 */
package app.goods.api;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.DetailGoodBean;

import mvp.BaseModel;

public interface GoodDetailApi extends BaseModel {

    PostRequest<BaseResponse<DetailGoodBean>> getGoodDetail(int goodId);

    PostRequest<BaseResponse> updateGoodState(int goodId, String state);
}
