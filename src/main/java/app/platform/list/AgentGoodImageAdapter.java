package app.platform.list;

import com.quanevik.qzbt.mvp.platform_msg.ui.AgentGoodActivity;
import app.misc.AppRequestBuilder;

/**
 * Each item is one image URL string; screenWidth is the width AgentGoodImageTarget scales every
 * image to.
 */
public class AgentGoodImageAdapter extends d.e.a.a.a.c_2 {
    public final int screenWidth;

    public AgentGoodImageAdapter(AgentGoodActivity activity, int layoutResID, int screenWidth) {
        super(layoutResID, null);
        this.screenWidth = screenWidth;
    }

    @Override
    public void r(d.e.a.a.a.f_2 helper, Object item) {
        String url = (String) item;
        d.d.a.f_2 request = d.m.a.a.h.a_2.s1(helper.a_5).m();
        request.Q(url);
        ((AppRequestBuilder) request).H(new AgentGoodImageTarget(this, helper));
    }
}
