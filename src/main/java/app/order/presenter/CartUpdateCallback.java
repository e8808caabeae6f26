/*
 * Handles a cart quantity change for CartPresenter. It hides the loading state and, on error code
 * 0, calls the view's onCountChanged. Otherwise it shows the server's msg, or the text
 * getErrorMessage derives from the exception on a transport failure.
 */
package app.order.presenter;

import com.quanevik.qzbt.base.BaseResponse;

import com.lzy.okgo.model.Response;
import app.misc.AuthCallback;

public class CartUpdateCallback extends AuthCallback<BaseResponse> {

    public final CartPresenter presenter;

    public CartUpdateCallback(CartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Response<BaseResponse> response) {
        super.onError(response);
        presenter.hideLoading();
        String message = getErrorMessage(response.getException());
        if (presenter.getView() != null) {
            presenter.getView().showError(message);
        }
    }

    @Override
    public void onSuccess(Response<BaseResponse> response) {
        super.onSuccess(response);
        presenter.hideLoading();
        // Error code 0 is the only success value; other codes go to showError.
        if (response.body().getError() == 0) {
            if (presenter.getView() != null) {
                presenter.viewRef.get().onCountChanged();
            }
        } else {
            String message = response.body().getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showError(message);
            }
        }
    }
}
