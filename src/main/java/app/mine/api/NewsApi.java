/*
 * Declares the news model calls: a paged news list and a top-news list, both filtered by area and
 * returned as built POST requests that callers execute.
 */
package app.mine.api;

import com.lzy.okgo.request.PostRequest;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.PlatformNewsBean;

import mvp.BaseModel;

public interface NewsApi extends BaseModel {

    PostRequest<BaseListResopone<PlatformNewsBean>> getNewsList(int page, String area);

    PostRequest<BaseListResopone<PlatformNewsBean>> getTopNews(String area);
}
