package app.shop.adapter;

import com.quanevik.qzbt.mvp.shop.ui.GoodDetailActivity;

/**
 * Passes the activity's imageUrls and the tapped banner position to AppUtils.showPreview, and
 * ignores taps while that list is null or empty.
 */
public class GoodDetailImageListener implements com.youth.banner.listener.OnBannerListener {
    public final GoodDetailActivity activity;

    public GoodDetailImageListener(GoodDetailActivity activity) {
        this.activity=activity;
    }

    @Override
    public void OnBannerClick(int position) {
        if (activity.imageUrls!=null&&!activity.imageUrls.isEmpty()){
            common.util.AppUtils.showPreview(activity,activity.imageUrls,position);
        }
    }
}
