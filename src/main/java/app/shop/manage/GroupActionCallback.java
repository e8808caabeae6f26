package app.shop.manage;

import com.quanevik.qzbt.base.BaseResponse;

import app.misc.AuthCallback;

/**
 * Handles a praise action result for PraisePresenter. Loading is hidden on both paths. Error code
 * 0 calls onPraiseSuccess on the view; a non-zero code shows the server message, and a failed
 * request shows text built from its exception.
 */
public class GroupActionCallback extends AuthCallback<BaseResponse> {
    public final PraisePresenter presenter;

    public GroupActionCallback(PraisePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<BaseResponse> response) {
        super.onError(response);
        presenter.hideLoading();
        // getErrorMessage turns the request's exception into text the user can read.
        String msg = getErrorMessage(response.getException());
        if (presenter.getView() != null) {
            presenter.getView().showMessage(msg);
        }
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<BaseResponse> response) {
        super.onSuccess(response);
        presenter.hideLoading();
        if (response.body().getError() == 0) {
            if (presenter.getView() != null) {
                presenter.viewRef.get().onPraiseSuccess();
            }
        } else {
            String msg = response.body().getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showMessage(msg);
            }
        }
    }
}
