package app.platform.list;

import com.quanevik.qzbt.mvp.platform_msg.ui.NewsActivity;

public class NewsLoadMoreListener implements d.e.a.a.a.c_2.d_2 {
    public final NewsActivity activity;

    public NewsLoadMoreListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // Uses activity.page as it stands; NewsRefreshListener resets it to 1.
        activity.presenter.loadNews(activity.page, activity.adminArea);
    }
}
