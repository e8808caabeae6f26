/*
 * Opens IndustryActivity for the tapped industry in GroupDetailsActivity, passing the industry
 * item, the team id from groupInfo and the activity's groupId.
 */
package app.group.ui;

import android.content.Intent;
import android.view.View;

import com.quanevik.qzbt.mvp.group.ui.GroupDetailsActivity;
import com.quanevik.qzbt.mvp.shop.ui.IndustryActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class GroupIndustryClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final GroupDetailsActivity activity;

    public GroupIndustryClickListener(GroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps are ignored until groupInfo is set, because its id is needed for the teamId extra.
        if (activity.groupInfo == null) {
            return;
        }
        activity.startActivity(new Intent(activity, IndustryActivity.class)
                .putExtra(
                        "industry", activity.industryAdapter.getItem(position))
                .putExtra("teamId", activity.groupInfo.getId())
                .putExtra("groupId", activity.groupId)
        );
    }
}
