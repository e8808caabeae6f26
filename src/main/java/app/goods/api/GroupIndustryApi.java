/*
 * Declares one model call: listing the child entries of a group industry, picked by a type id and
 * an id.
 */
package app.goods.api;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.GroupIndustryChildBean;

import mvp.BaseModel;

public interface GroupIndustryApi extends BaseModel {

    PostRequest<BaseListResopone<GroupIndustryChildBean>> getGroupIndustryChildren(String typeId, String id);

}
