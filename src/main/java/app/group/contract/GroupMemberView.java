package app.group.contract;

import com.quanevik.qzbt.bean.GroupMemberBean;

import java.util.List;

import mvp.BaseView;

/**
 * 群成员列表页面
 */
public interface GroupMemberView extends BaseView {

    /** 一页成员 */
    void showGroupMembers(List<GroupMemberBean> members);

    /** 加载失败的提示 */
    void onMembersLoadFailed(String message);
}
