package app.presenter.account;

import com.quanevik.qzbt.base.BaseResponse;

import app.misc.AuthCallback;
import d.k.a.g.a_2;

/**
 * Result of an account action for AccountPresenter.
 */
public class ActionCallback extends AuthCallback<BaseResponse> {
    public final AccountPresenter presenter;

    public ActionCallback(AccountPresenter accountPresenter) {
        this.presenter = accountPresenter;
    }

    @Override
    public void onFailure(a_2<BaseResponse> response) {
        super.onFailure(response);
        // Loading is hidden on both outcomes before any message is shown.
        presenter.hideLoading();
        String message = getErrorMessage(response.b);
        // Messages are skipped when the view is already detached.
        if (presenter.getView() != null) {
            presenter.getView().showMessage(message);
        }
    }

    @Override
    public void onSuccess(a_2<BaseResponse> response) {
        super.onSuccess(response);
        presenter.hideLoading();
        if (response.a.getError() == 0) {
            presenter.viewRef.get().onActionSuccess();
        } else {
            String message = response.a.getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showMessage(message);
            }
        }
    }
}
