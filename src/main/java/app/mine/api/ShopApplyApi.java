/*
 * Declares the shop-application model: submitting the application, fetching upload credentials as
 * an AliTokenBean, and shrinking a local image before it is uploaded.
 */
package app.mine.api;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.AliTokenBean;

import mvp.BaseModel;

import io.reactivex.Observable;

public interface ShopApplyApi extends BaseModel {

    PostRequest<BaseResponse> applyShop(String shopLogo, String shopName, String address, String addressInfo, String newId);

    PostRequest<AliTokenBean> getAssumeRole();

    /**
     * 压缩图片
     */
    Observable<String> compressImage(String path);
}
