/*
 * Routes the top-news response to the presenter's view: a success code delivers the item list,
 * while a server error code or a failed request delivers an error message.
 */
package app.mine.presenter;

import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.PlatformNewsBean;

import app.misc.AuthCallback;

import com.lzy.okgo.model.Response;

public class NewsCallback extends AuthCallback<BaseListResopone<PlatformNewsBean>> {

    public final NewsPresenter presenter;

    public NewsCallback(NewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Response<BaseListResopone<PlatformNewsBean>> response) {
        super.onError(response);
        if (presenter.getView() != null) {
            // The message is derived from the request's exception by AuthCallback's
            // getErrorMessage.
            presenter.viewRef.get().showTopNewsError(getErrorMessage(response.getException()));
        }
    }

    @Override
    public void onSuccess(Response<BaseListResopone<PlatformNewsBean>> response) {
        super.onSuccess(response);
        // A response can arrive with an error code, so the code is checked by AuthCallback's
        // isSuccessCode before any data is shown.
        if (isSuccessCode(response.body().getError())) {
            if (presenter.getView() != null) {
                presenter.viewRef.get().showTopNews(response.body().getData());
            }
        } else {
            if (presenter.getView() != null) {
                presenter.viewRef.get().showTopNewsError(response.body().getMsg());
            }
        }
    }
}
