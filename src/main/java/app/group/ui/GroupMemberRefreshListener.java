/*
 * On swipe-to-refresh, resets GroupMemberActivity's page to 1 and reloads the first page of the
 * team's members, so a later load-more reads the reset page value.
 */
package app.group.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanevik.qzbt.mvp.group.ui.GroupMemberActivity;

public final class GroupMemberRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final GroupMemberActivity activity;

    public GroupMemberRefreshListener(GroupMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.page = 1;
        activity.presenter.loadMembers(activity.teamId, 1);
    }
}
