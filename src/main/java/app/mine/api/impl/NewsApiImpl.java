/*
 * Builds the news POST requests; both calls hit the same list endpoint and are told apart only by
 * the types field.
 */
package app.mine.api.impl;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.PlatformNewsBean;

import app.mine.api.NewsApi;

public class NewsApiImpl implements NewsApi {
    @Override
    public PostRequest<BaseListResopone<PlatformNewsBean>> getNewsList(int page, String area) {
        // types 1 selects the paged list; the page number is sent as given and each page asks for
        // 20 items.
        return new PostRequest<BaseListResopone<PlatformNewsBean>>("https://server.example/api/news/list")
                .params("types", 1)
                .params("area", area)
                .params("page", page)
                .params("size", 20);
    }

    @Override
    public PostRequest<BaseListResopone<PlatformNewsBean>> getTopNews(String area) {
        // types 0 selects top news; no page or size fields are sent, so this call is never paged.
        return new PostRequest<BaseListResopone<PlatformNewsBean>>("https://server.example/api/news/list")
                .params("area", area)
                .params("types", 0);
    }
}
