/*
 * Handles a plain order action response for OrderPresenter. It hides the loading state and, on
 * error code 0, calls the view's onCartCountChanged. Otherwise it shows the server's msg, or the
 * exception text on a transport failure.
 */
package app.order.presenter;

import com.quanevik.qzbt.base.BaseResponse;

import com.lzy.okgo.model.Response;
import app.misc.AuthCallback;

public class OrderCallback extends AuthCallback<BaseResponse> {
    public final OrderPresenter presenter;

    public OrderCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Response<BaseResponse> response) {
        super.onError(response);
        presenter.hideLoading();
        // getErrorMessage, inherited from AuthCallback, turns the exception into text for
        // showMessage.
        String message = getErrorMessage(response.getException());
        if (presenter.getView() != null) {
            presenter.getView().showMessage(message);
        }
    }

    @Override
    public void onSuccess(Response<BaseResponse> response) {
        super.onSuccess(response);
        presenter.hideLoading();
        if (response.body().getError() == 0) {
            if (presenter.getView() != null) {
                presenter.viewRef.get().onCartCountChanged();
            }
        } else {
            String message = response.body().getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showMessage(message);
            }
        }
    }
}
