/*
 * Declares the model calls for managing a shop's goods: a paged listing filtered by a sale-status
 * int, detail lookup, deletion, image upload, and add and update requests built from names,
 * uploaded image ids, params and detail text.
 */
package app.goods.api;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.AliTokenBean;
import com.quanevik.qzbt.bean.DetailGoodBean;
import com.quanevik.qzbt.bean.ShopGoodBean;

import java.util.ArrayList;
import java.util.List;

import mvp.BaseModel;

public interface GoodManageApi extends BaseModel {

    PostRequest<AliTokenBean> getAliToken();

    PostRequest<BaseResponse<DetailGoodBean>> getGoodDetail(int goodId);

    PostRequest<BaseListResopone<ShopGoodBean>> getGoodsList(int pageNo, int salestatus);

    /**
     * Uploads several local image paths through one RxJava Observable of Strings, unlike the
     * single-File uploads of the edit and publish models.
     */
    io.reactivex.Observable<String> uploadImages(List<String> imagePaths);

    PostRequest<BaseResponse> deleteGood(int goodId, String valueOf);

    PostRequest<BaseResponse> updateGood(int industryId, String goodName, ArrayList<String> uploadedImageIds, List<DetailGoodBean.ParamBean> paramBeans, String goodDetail, String regionName);

    PostRequest<BaseResponse> addGood(int goodId, String goodName, ArrayList<String> uploadedImageIds, List<DetailGoodBean.ParamBean> paramBeans, String goodDetail, String regionName);

}
