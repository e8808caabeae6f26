/*
 * Handles clicks on the top news banner: a clicked item of type "0" opens RichWebActivity with its
 * doc, and other types do nothing.
 */
package app.platform.list;

import android.content.Intent;

import com.quanevik.qzbt.bean.PlatformNewsBean;
import com.quanevik.qzbt.mvp.platform_msg.ui.NewsActivity;
import com.quanevik.qzbt.mvp.web.RichWebActivity;

import java.util.List;

public class NewsBannerListener implements com.youth.banner.listener.OnBannerListener {
    public final NewsActivity activity;

    public NewsBannerListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnBannerClick(int i) {
        List<PlatformNewsBean> newsList = activity.topNewsList;
        // The banner index i is used directly on topNewsList, so the banner pages must be built
        // from that same list in the same order.
        if (newsList == null || newsList.isEmpty()) return;
        PlatformNewsBean newsItem = activity.topNewsList.get(i);
        if (newsItem == null) return;
        if (newsItem.getTypes().equals("0")) {
            activity.startActivity(new Intent(activity, RichWebActivity.class).putExtra("doc", newsItem.getDoc()));
        }
    }
}
