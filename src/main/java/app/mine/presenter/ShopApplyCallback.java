/*
 * Handles the shop application response: loading is always hidden, error code 0 notifies the view
 * of success, and other codes or failed requests show a message.
 */
package app.mine.presenter;

import com.quanevik.qzbt.base.BaseResponse;

import app.misc.AuthCallback;

import com.lzy.okgo.model.Response;

public class ShopApplyCallback extends AuthCallback<BaseResponse> {

    public final ShopApplyPresenter presenter;

    public ShopApplyCallback(ShopApplyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Response<BaseResponse> response) {
        super.onError(response);
        // Hiding loading before the null check clears the indicator even when getView returns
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
        // Acceptance means error code exactly 0; any other code shows the server's message in
        // place of onApplySuccess.
        if (response.body().getError() == 0) {
            if (presenter.getView() != null) {
                presenter.getView().onApplySuccess();
            }
        } else {
            String msg = response.body().getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showMessage(msg);
            }
        }
    }
}
