package app.platform.list;

import android.view.View;

import com.quanevik.qzbt.mvp.platform_msg.ui.AgentGoodActivity;

public class AgentGoodImageClickListener implements d.e.a.a.a.c_2.c_3 {
    public final AgentGoodActivity activity;

    public AgentGoodImageClickListener(AgentGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.e.a.a.a.c_2 adapter, View view, int position) {
        // Passes paramAdapter's u list, not imgInfoList, with the tapped position to k1.
        d.m.a.a.h.a_2.k1(activity, activity.paramAdapter.u, position);
    }
}
