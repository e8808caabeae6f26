/*
 * Reports the result of an update request to ShopManagePresenter's view. For a non-zero code the
 * message comes from the server's msg field. If the request itself fails, it comes from the
 * exception through getErrorMessage. Nothing is shown once getView returns null.
 */
package app.shop.manage;

import com.quanevik.qzbt.base.BaseResponse;

import app.misc.AuthCallback;

/**
 * Update result. Both overrides hide loading, and onUpdateSuccess runs only for error code 0.
 */
public class UpdateCallback extends AuthCallback<BaseResponse> {
    public final ShopManagePresenter presenter;

    public UpdateCallback(ShopManagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<BaseResponse> response) {
        super.onError(response);
        presenter.hideLoading();
        String msg = getErrorMessage(response.getException());
        if (presenter.getView() != null) {
            presenter.getView().showMessage(msg);
        }
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<BaseResponse> response) {
        super.onSuccess(response);
        presenter.hideLoading();
        // Any non-zero code, positive or negative, is treated as a rejection.
        if (response.body().getError() == 0) {
            if (presenter.getView() != null) {
                presenter.viewRef.get().onUpdateSuccess();
            }
        } else {
            String msg = response.body().getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showMessage(msg);
            }
        }
    }
}
