package app.shop.adapter;

import com.quanevik.qzbt.mvp.shop.ui.GoodDetailActivity;

public class GoodDetailImageListener implements d.t.a.d.a_2 {
    public final GoodDetailActivity activity;

    public GoodDetailImageListener(GoodDetailActivity activity) {
        this.activity=activity;
    }

    @Override
    public void a(int position) {
        // Null or empty imageUrls skips the call, so a tap before the URLs are set does nothing.
        if (activity.imageUrls!=null&&!activity.imageUrls.isEmpty()){
            d.m.a.a.h.a_2.k1(activity,activity.imageUrls,position);
        }
    }
}
