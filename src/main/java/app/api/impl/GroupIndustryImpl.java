/*
 * Builds one unsent POST request that lists the children of a group-industry entry, parsed as a
 * list of GroupIndustryChildBean.
 */
package app.api.impl;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.GroupIndustryChildBean;

import app.goods.api.GroupIndustryApi;

public class GroupIndustryImpl implements GroupIndustryApi {

    @Override
    public PostRequest<BaseListResopone<GroupIndustryChildBean>> getGroupIndustryChildren(String id, String pid) {
        // The id argument goes out under the field name teamno, and pid under pid.
        return new PostRequest<BaseListResopone<GroupIndustryChildBean>>("https://api.shop.example/api/business/sonlist")
                .params("teamno", id)
                .params("pid", pid);
    }
}
