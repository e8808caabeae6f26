package app.group.contract;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.GroupBean;

import mvp.BaseModel;

/**
 * 搜索群：按地区分页搜索、按群编号查询、申请入群
 */
public interface GroupListApi extends BaseModel {

    /** 申请加入群 */
    PostRequest<BaseResponse> operateGroup(int teamId, int type);

    /** 按地区分页搜索群，每页 20 个 */
    PostRequest<BaseListResopone<GroupBean>> getGroupList(String address, int page);

    /** 按群编号查询一个群 */
    PostRequest<BaseResponse<GroupBean>> getGroupDetail(String teamNo);
}
