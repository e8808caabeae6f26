package app.mine.presenter;

import com.quanevik.qzbt.base.BaseResponse;

import app.misc.AuthCallback;

import d.k.a.g.a_2;

/**
 * Result of readAllNotices. Code 0 shows nothing; only failures and other codes reach the view.
 * Loading is not hidden here.
 */
public class NoticeReadCallback extends AuthCallback<BaseResponse> {

    public final NoticePresenter presenter;

    public NoticeReadCallback(NoticePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(a_2<BaseResponse> response) {
        super.onError(response);
        String msg = getErrorMessage(response.b);
        if (presenter.getView() != null) {
            presenter.getView().showError(msg);
        }
    }

    @Override
    public void onSuccess(a_2<BaseResponse> response) {
        super.onSuccess(response);
        if (response.a.getCode() != 0) {
            String msg = response.a.getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showError(msg);
            }
        }
    }
}
