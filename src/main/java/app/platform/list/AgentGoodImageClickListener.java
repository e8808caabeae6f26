/*
 * Opens the image preview when a row of the activity's parameter image list is clicked, starting
 * from the clicked row.
 */
package app.platform.list;

import android.view.View;

import com.quanevik.qzbt.mvp.platform_msg.ui.AgentGoodActivity;

public class AgentGoodImageClickListener implements com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
    public final AgentGoodActivity activity;

    public AgentGoodImageClickListener(AgentGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // Previews the adapter's whole data list, so the clicked position indexes straight into
        // it.
        common.util.AppUtils.showPreview(activity, activity.paramAdapter.getData(), position);
    }
}
