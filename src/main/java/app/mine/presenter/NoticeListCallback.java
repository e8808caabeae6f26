/*
 * Routes the unread-notice response to the view: a success code delivers the list to
 * showUnreadNoticeList, and anything else goes to showUnreadNoticeError.
 */
package app.mine.presenter;

import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.PlatformNotificationBean;

import app.misc.AuthCallback;

import com.lzy.okgo.model.Response;

public class NoticeListCallback extends AuthCallback<BaseListResopone<PlatformNotificationBean>> {

    public final NoticePresenter presenter;

    public NoticeListCallback(NoticePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Response<BaseListResopone<PlatformNotificationBean>> response) {
        super.onError(response);
        if (presenter.getView() != null) {
            // Transport failures are turned into text by getErrorMessage and reported through the
            // unread error method.
            presenter.viewRef.get().showUnreadNoticeError(getErrorMessage(response.getException()));
        }
    }

    @Override
    public void onSuccess(Response<BaseListResopone<PlatformNotificationBean>> response) {
        super.onSuccess(response);
        // The error code is checked before data is used, because a response can succeed at the
        // network level and still carry a server error.
        if (isSuccessCode(response.body().getError())) {
            if (presenter.getView() != null) {
                presenter.viewRef.get().showUnreadNoticeList(response.body().getData());
            }
        } else {
            if (presenter.getView() != null) {
                presenter.viewRef.get().showUnreadNoticeError(response.body().getMsg());
            }
        }
    }
}
