/*
 * Requests news for the activity's current page and admin area when the list asks for more items.
 */
package app.platform.list;

import com.quanevik.qzbt.mvp.platform_msg.ui.NewsActivity;

public class NewsLoadMoreListener implements com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener {
    public final NewsActivity activity;

    public NewsLoadMoreListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        activity.presenter.loadNews(activity.page, activity.adminArea);
    }
}
