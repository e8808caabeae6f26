/*
 * On pull to refresh, resets paging to the first page, reloads the top news through NewsApi with a
 * NewsCallback, and then reloads the first page of the news list.
 */
package app.platform.list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.mine.api.NewsApi;
import app.mine.presenter.NewsCallback;
import com.lzy.okgo.request.base.Request;
import com.quanevik.qzbt.mvp.platform_msg.ui.NewsActivity;

public final class NewsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final NewsActivity activity;

    public NewsRefreshListener(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.page = 1;

        NewsApi api = (NewsApi) activity.presenter.model;
        Request request = api.getTopNews(activity.adminArea);
        // Tagging with the presenter lets these requests be cancelled by that tag.
        request.tag(activity.presenter);
        request.execute(new NewsCallback(activity.presenter));

        activity.presenter.loadNews(activity.page, activity.adminArea);
    }
}
