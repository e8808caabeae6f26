/*
 * Screen callbacks for group search: paged results, a single group found by number, an empty
 * state, and the outcome of a join request.
 */
package app.group.contract;

import com.quanevik.qzbt.bean.GroupBean;

import java.util.List;

import mvp.BaseView;

/**
 * 搜索群页面
 */
public interface GroupListView extends BaseView {

    /**
     * Takes a CharSequence, so callers can pass styled text as well as plain strings.
     */
    void showToast(CharSequence text);

    /** 一页搜索结果 */
    void showGroupList(List<GroupBean> list);

    /** 搜索失败或无结果 */
    void showEmptyState();

    /** 按群编号查到的群 */
    void showGroup(GroupBean bean);

    /** 申请入群成功 */
    void onJoinSuccess();

    /** 申请入群失败 */
    void showError(String msg);
}
