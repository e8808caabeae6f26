/*
 * Receives news results: top news and the paged list each get a success method with the items and
 * an error method with a message.
 */
package app.mine.api;

import com.quanevik.qzbt.bean.PlatformNewsBean;

import java.util.List;

import mvp.BaseView;

public interface NewsView extends BaseView {

    void showTopNews(List<PlatformNewsBean> news);

    void showTopNewsError(String msg);

    void showNewsList(List<PlatformNewsBean> news);

    void showNewsError(String msg);
}
