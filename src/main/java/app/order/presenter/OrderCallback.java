package app.order.presenter;

import com.quanevik.qzbt.base.BaseResponse;

import app.http.client.model.HttpResponse;
import app.misc.AuthCallback;

/**
 * onActionSuccess fires only on error code 0. Otherwise the server message is shown, but only
 * while the view is attached.
 */
public class OrderCallback extends AuthCallback<BaseResponse> {
    public final OrderPresenter presenter;

    public OrderCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(HttpResponse<BaseResponse> response) {
        super.onError(response);
        // On a failed request the message comes from the throwable, not from a response body.
        String message = getErrorMessage(response.throwable);
        if (presenter.getView() != null) {
            presenter.getView().showError(message);
        }
    }

    @Override
    public void onSuccess(HttpResponse<BaseResponse> response) {
        super.onSuccess(response);
        presenter.hideLoading();
        if (response.body.getError() == 0) {
            presenter.viewRef.get().onActionSuccess();
        } else {
            String message = response.body.getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showError(message);
            }
        }
    }
}
