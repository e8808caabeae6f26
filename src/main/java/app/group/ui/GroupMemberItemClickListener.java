/*
 * Opens ShopActivity for a tapped member of GroupMemberActivity, passing the member's shop id, the
 * activity's teamId and the groupId extra the activity was started with.
 */
package app.group.ui;

import android.content.Intent;
import android.view.View;

import com.quanevik.qzbt.bean.GroupMemberBean;
import com.quanevik.qzbt.mvp.group.ui.GroupMemberActivity;
import com.quanevik.qzbt.mvp.shop.ui.ShopActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;

public class GroupMemberItemClickListener extends SimpleClickListener {

    public final GroupMemberActivity activity;

    public GroupMemberItemClickListener(GroupMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GroupMemberBean bean = activity.adapter.getItem(position);
        // Null items and members whose utid is not "1" are ignored; these are the same rows where
        // GroupMemberAdapter hides the tag.
        if (bean == null || !"1".equals(bean.getUtid())) {
            return;
        }
        activity.startActivity(new Intent(activity, ShopActivity.class)
                .putExtra("shopId", bean.getShopid())
                .putExtra("teamId", activity.teamId)
                .putExtra("groupId", activity.getIntent().getStringExtra("groupId"))
        );
    }
}
