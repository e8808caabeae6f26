package app.order.presenter;

import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.ListAddressBean;

import app.http.client.model.HttpResponse;
import app.misc.AuthCallback;

/**
 * Error 0 passes the address list to the view. Otherwise the server message is shown while the
 * view is attached. Loading is hidden on both paths.
 */
public class AddressCallback extends AuthCallback<BaseResponse<ListAddressBean>> {
    public final OrderPresenter presenter;

    public AddressCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(HttpResponse<BaseResponse<ListAddressBean>> response) {
        super.onError(response);
        presenter.hideLoading();
        // A failed request has no usable body, so the text comes from the throwable.
        String message = getErrorMessage(response.throwable);
        if (presenter.getView() != null) {
            presenter.getView().showError(message);
        }
    }

    @Override
    public void onSuccess(HttpResponse<BaseResponse<ListAddressBean>> response) {
        super.onSuccess(response);
        presenter.hideLoading();
        if (response.body.getError() == 0) {
            presenter.viewRef.get().showAddressList(response.body.getData());
        } else {
            String message = response.body.getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showError(message);
            }
        }
    }
}
