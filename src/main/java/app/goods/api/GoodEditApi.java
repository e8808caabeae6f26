/*
 * Declares the model calls behind editing a good: a token request, the industry list, a file
 * upload as an RxJava Observable, and the update request carrying the edited fields.
 */
package app.goods.api;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.AliTokenBean;
import com.quanevik.qzbt.bean.IndustryBean;

import java.io.File;

import mvp.BaseModel;

public interface GoodEditApi extends BaseModel {

    PostRequest<AliTokenBean> getAliToken();

    PostRequest<BaseListResopone<IndustryBean>> getIndustryList();

    io.reactivex.Observable<File> uploadFile(String path);

    PostRequest<BaseResponse> updateGood(String goodId, String title, int industryId, String industryName, String defaultUrl, String status, String uuidstr);

}
