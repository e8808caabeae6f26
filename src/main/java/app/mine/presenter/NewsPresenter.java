/*
 * Presenter for the platform news screen. It creates NewsApiImpl as its model and loads paged news
 * into the view through an inline callback. Top-news responses are handled separately by
 * NewsCallback. Every view call is skipped when getView returns null.
 */
package app.mine.presenter;

import com.lzy.okgo.request.base.Request;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.PlatformNewsBean;

import app.misc.AuthCallback;

import app.mine.api.NewsApi;
import app.mine.api.NewsView;
import app.mine.api.impl.NewsApiImpl;

import com.lzy.okgo.model.Response;

import mvp.BaseModel;
import mvp.BasePresenter;

/**
 * 平台新闻
 */
public class NewsPresenter extends BasePresenter<NewsView> {
    @Override
    public BaseModel createModel() {
        // The base presenter keeps this object as model, which loadNews casts back to NewsApi.
        return new NewsApiImpl();
    }

    /**
     * page and area go straight into the request; results reach showNewsList or showNewsError.
     */
    public void loadNews(int page, String area) {
        Request request = ((NewsApi) model).getNewsList(page, area);
        // Tagging with the presenter lets OkGo cancel every request carrying that tag together.
        request.tag(this);
        request.execute(new AuthCallback<BaseListResopone<PlatformNewsBean>>() {
                    @Override
                    public void onError(Response<BaseListResopone<PlatformNewsBean>> response) {
                        super.onError(response);
                        if (getView() != null) {
                            // Transport failures become a message through getErrorMessage and go
                            // to the list error method, not the top-news one.
                            viewRef.get().showNewsError(getErrorMessage(response.getException()));
                        }
                    }

                    @Override
                    public void onSuccess(Response<BaseListResopone<PlatformNewsBean>> response) {
                        super.onSuccess(response);
                        // Only a success code shows the list; any other code shows the server's
                        // message in its place.
                        if (isSuccessCode(response.body().getError())) {
                            if (getView() != null) {
                                viewRef.get().showNewsList(response.body().getData());
                            }
                        } else {
                            if (getView() != null) {
                                viewRef.get().showNewsError(response.body().getMsg());
                            }
                        }
                    }
                });
    }
}
