/*
 * On swipe-to-refresh in RemoveMemberActivity, resets pageIndex to 1 and asks the presenter for
 * the first page of the team's members.
 */
package app.group.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quanevik.qzbt.mvp.group.ui.RemoveMemberActivity;

public final class RemoveMemberRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final RemoveMemberActivity activity;

    public RemoveMemberRefreshListener(RemoveMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.pageIndex = 1;
        activity.presenter.loadMembers(activity.teamId, 1);
    }

}
