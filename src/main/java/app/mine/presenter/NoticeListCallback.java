package app.mine.presenter;

import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.PlatformNotificationBean;

import app.misc.AuthCallback;

import d.k.a.g.a_2;

/**
 * Unread-notice results go to the unread methods. This uses isSuccessCode, while the read and
 * enter callbacks compare the code with 0.
 */
public class NoticeListCallback extends AuthCallback<BaseListResopone<PlatformNotificationBean>> {

    public final NoticePresenter presenter;

    public NoticeListCallback(NoticePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(a_2<BaseListResopone<PlatformNotificationBean>> response) {
        super.onError(response);
        // The view must still be attached, because viewRef is dereferenced without a check.
        presenter.viewRef.get().showUnreadNoticeError(getErrorMessage(response.b));
    }

    @Override
    public void onSuccess(a_2<BaseListResopone<PlatformNotificationBean>> response) {
        super.onSuccess(response);
        if (isSuccessCode(response.a.getCode())) {
            presenter.viewRef.get().showUnreadNoticeList(response.a.getData());
        } else {
            presenter.viewRef.get().showUnreadNoticeError(response.a.getMsg());
        }
    }
}
