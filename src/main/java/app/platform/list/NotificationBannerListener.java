/*
 * Handles clicks on the notification banner: an item whose noticetypes is "1" opens
 * RichWebActivity with its doc, and other types do nothing.
 */
package app.platform.list;

import android.content.Intent;

import com.quanevik.qzbt.bean.PlatformNotificationBean;
import com.quanevik.qzbt.mvp.platform_msg.ui.NotificationActivity;
import com.quanevik.qzbt.mvp.web.RichWebActivity;

import java.util.List;

public class NotificationBannerListener implements com.youth.banner.listener.OnBannerListener {
    public final NotificationActivity activity;

    public NotificationBannerListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnBannerClick(int i) {
        List<PlatformNotificationBean> notificationList = activity.notificationList;
        if (notificationList == null || notificationList.isEmpty()) return;
        // Indexes notificationList with the banner position, so the banner pages must follow that
        // list's order.
        PlatformNotificationBean noticeItem = activity.notificationList.get(i);
        if (noticeItem == null) return;
        // Unlike news items, where "0" marks a doc, notifications open a doc on "1".
        if (noticeItem.getNoticetypes().equals("1")) {
            activity.startActivity(new Intent(activity, RichWebActivity.class).putExtra("doc", noticeItem.getDoc()));
        }
    }
}
