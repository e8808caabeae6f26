/*
 * Model contract for the group detail screen. Most members return requests that the caller
 * executes, and getEmGroup returns an observable that refreshes the group from the chat server.
 */
package app.group.contract;

import com.hyphenate.chat.EMGroup;
import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseDataResponse;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.GroupInfoBean;
import com.quanevik.qzbt.bean.IndustryBean;
import com.quanevik.qzbt.bean.InfoInGroupBean;
import com.quanevik.qzbt.bean.ShopBean;

import io.reactivex.Observable;
import mvp.BaseModel;

/**
 * 群详情：群信息、行业、我在群内的身份、店铺绑定与更换、退群和解散
 */
public interface GroupInfoApi extends BaseModel {

    /** 申请把店铺绑定到群，等群主审核 */
    PostRequest<BaseResponse> joinGroupRequest(int shopId, int teamId);

    /** 群主解散群 */
    PostRequest<BaseResponse> deleteGroup(String groupId);

    /** 退出群 */
    PostRequest<BaseResponse> quitGroup(String groupId);

    /**
     * Unlike the other detail calls, this one wraps its bean in BaseResponse rather than
     * BaseDataResponse.
     */
    PostRequest<BaseResponse<GroupInfoBean>> getGroupInfo(String groupId);

    /** 我在该群中的身份 */
    PostRequest<BaseDataResponse<InfoInGroupBean>> getGroupMemberInfo(String groupId);

    /** 从 IM 服务器刷新群信息 */
    Observable<EMGroup> getEmGroup(String groupId);

    /** 群主更换自己在群内的店铺 */
    PostRequest<BaseDataResponse> updateGroupMember(int shopId, String teamNumber);

    PostRequest<BaseListResopone<IndustryBean>> getIndustryList();

    PostRequest<BaseListResopone<ShopBean>> getShopList();
}
