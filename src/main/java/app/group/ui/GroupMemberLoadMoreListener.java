package app.group.ui;

import com.quanevik.qzbt.mvp.group.ui.GroupMemberActivity;

import d.e.a.a.a.c_2;

public class GroupMemberLoadMoreListener implements c_2.d_2 {

    public final GroupMemberActivity activity;

    public GroupMemberLoadMoreListener(GroupMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // Requests the current page. The counter is not advanced here.
        activity.presenter.loadMembers(activity.teamId, activity.page);
    }
}
