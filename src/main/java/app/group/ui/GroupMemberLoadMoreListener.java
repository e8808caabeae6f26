/*
 * When the adapter asks for more rows, asks the presenter for the members page that activity.page
 * holds at that moment.
 */
package app.group.ui;

import com.quanevik.qzbt.mvp.group.ui.GroupMemberActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class GroupMemberLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    public final GroupMemberActivity activity;

    public GroupMemberLoadMoreListener(GroupMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.presenter.loadMembers(activity.teamId, activity.page);
    }
}
