/*
 * Opens a full-screen preview of the good's images when a banner page is clicked, starting at the
 * clicked page's index.
 */
package app.platform.list;

import com.quanevik.qzbt.mvp.platform_msg.ui.AgentGoodActivity;

import java.util.List;

public class AgentGoodBannerListener implements com.youth.banner.listener.OnBannerListener {
    public final AgentGoodActivity activity;

    public AgentGoodBannerListener(AgentGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnBannerClick(int i) {
        List<String> imgInfoList = activity.imgInfoList;
        // Returns without a preview when the activity's image list is null or empty.
        if (imgInfoList == null || imgInfoList.isEmpty()) return;
        common.util.AppUtils.showPreview(activity, activity.imgInfoList, i);
    }
}
