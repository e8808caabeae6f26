package app.group.contract;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.GroupMemberBean;

import mvp.BaseModel;

/**
 * 群成员分页列表
 */
public interface GroupMemberApi extends BaseModel {

    /** 每页 50 个成员 */
    PostRequest<BaseListResopone<GroupMemberBean>> getGroupMembers(int teamId, int page);
}
