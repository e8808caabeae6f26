/*
 * Presenter for the platform notice screen. It creates NoticeApiImpl as its model and loads paged
 * notices into the view through an inline callback. The unread list, mark-all-read and entry
 * answers are handled by their own callback classes, which take this presenter. Each view call
 * first checks getView for null.
 */
package app.mine.presenter;

import com.lzy.okgo.request.base.Request;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.PlatformNotificationBean;

import app.misc.AuthCallback;

import app.mine.api.NoticeApi;
import app.mine.api.NoticeView;
import app.mine.api.impl.NoticeApiImpl;

import com.lzy.okgo.model.Response;

import mvp.BaseModel;
import mvp.BasePresenter;

/**
 *平台消息
 */
public class NoticePresenter extends BasePresenter<NoticeView> {
    @Override
    public BaseModel createModel() {
        // loadNotices casts this model object back to NoticeApi.
        return new NoticeApiImpl();
    }

    /**
     * The page number is passed through unchanged; each page holds 20 notices, as set by
     * NoticeApiImpl.
     */
    public void loadNotices(int page) {
        Request request = ((NoticeApi) model).getNoticeList(page);
        // Tagging with the presenter lets OkGo cancel the request by that tag.
        request.tag(this);
        request.execute(new AuthCallback<BaseListResopone<PlatformNotificationBean>>() {
                    @Override
                    public void onError(Response<BaseListResopone<PlatformNotificationBean>> response) {
                        super.onError(response);
                        if (getView() != null) {
                            viewRef.get().showNoticeError(getErrorMessage(response.getException()));
                        }
                    }

                    @Override
                    public void onSuccess(Response<BaseListResopone<PlatformNotificationBean>> response) {
                        super.onSuccess(response);
                        // Only a success code shows the list; otherwise the server's message goes
                        // to showNoticeError.
                        if (isSuccessCode(response.body().getError())) {
                            if (getView() != null) {
                                viewRef.get().showNoticeList(response.body().getData());
                            }
                        } else {
                            if (getView() != null) {
                                viewRef.get().showNoticeError(response.body().getMsg());
                            }
                        }
                    }
                });
    }
}
