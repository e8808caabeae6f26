package app.platform.list;

import com.quanevik.qzbt.mvp.platform_msg.ui.AgentGoodActivity;

import java.util.List;

public class AgentGoodBannerListener implements d.t.a.d.a_2 {
    public final AgentGoodActivity activity;

    public AgentGoodBannerListener(AgentGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i) {
        List<String> imgInfoList = activity.imgInfoList;
        // A null or empty imgInfoList ignores the click, so k1 never receives an empty list.
        if (imgInfoList == null || imgInfoList.isEmpty()) return;
        d.m.a.a.h.a_2.k1(activity, activity.imgInfoList, i);
    }
}
