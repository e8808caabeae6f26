/*
 * Declares the model calls for publishing a new good: token, industry list, single-file upload,
 * and a create request whose attributes travel as one attr_array string.
 */
package app.goods.api;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.AliTokenBean;
import com.quanevik.qzbt.bean.IndustryBean;

import java.io.File;

import mvp.BaseModel;

public interface GoodPublishApi extends BaseModel {

    PostRequest<AliTokenBean> getAliToken();

    PostRequest<BaseListResopone<IndustryBean>> getIndustryList();

    io.reactivex.Observable<File> uploadFile(String path);

    PostRequest<BaseResponse> createGood(String industryId, String name, int channelId, int defaultGuigeNum, String attr_array, String defaultGuigeName);

}
