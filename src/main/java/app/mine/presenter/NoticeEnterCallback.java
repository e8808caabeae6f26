/*
 * Handles the response to answering an entry application from a notice. Loading is hidden in both
 * outcomes; error code 0 confirms to the view with the original state and notice id, and anything
 * else shows a message.
 */
package app.mine.presenter;

import com.quanevik.qzbt.base.BaseResponse;

import app.misc.AuthCallback;

import com.lzy.okgo.model.Response;

public class NoticeEnterCallback extends AuthCallback<BaseResponse> {

    public final NoticePresenter presenter;
    public final int state;
    public final int noticeId;

    /**
     * state and noticeId are kept because the response body does not carry them, yet the view
     * needs them to update the matching notice.
     */
    public NoticeEnterCallback(NoticePresenter presenter, int state, int noticeId) {
        this.presenter = presenter;
        this.state = state;
        this.noticeId = noticeId;
    }

    @Override
    public void onError(Response<BaseResponse> response) {
        super.onError(response);
        // Loading is hidden before the view check, so it is cleared even when getView returns
        // null.
        presenter.hideLoading();
        String msg = getErrorMessage(response.getException());
        if (presenter.getView() != null) {
            presenter.getView().showMessage(msg);
        }
    }

    @Override
    public void onSuccess(Response<BaseResponse> response) {
        super.onSuccess(response);
        presenter.hideLoading();
        // Success here means error code exactly 0, checked directly rather than through
        // isSuccessCode.
        if (response.body().getError() == 0) {
            if (presenter.getView() != null) {
                presenter.viewRef.get().onCheckEnterApply(state, noticeId);
            }

        } else {
            String msg = response.body().getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showMessage(msg);
            }
        }
    }
}
