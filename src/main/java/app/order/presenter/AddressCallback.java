/*
 * Handles the default-address response for OrderPresenter. It first hides the loading state, then
 * shows the address when the error code is 0, or a message on a non-zero code or a transport
 * failure. Each view call is skipped when the presenter has no view attached.
 */
package app.order.presenter;

import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.ListAddressBean;

import com.lzy.okgo.model.Response;
import app.misc.AuthCallback;

public class AddressCallback extends AuthCallback<BaseResponse<ListAddressBean>> {
    public final OrderPresenter presenter;

    public AddressCallback(OrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Response<BaseResponse<ListAddressBean>> response) {
        super.onError(response);
        presenter.hideLoading();
        // getErrorMessage, inherited from AuthCallback, turns the exception into display text.
        String message = getErrorMessage(response.getException());
        if (presenter.getView() != null) {
            presenter.getView().showMessage(message);
        }
    }

    @Override
    public void onSuccess(Response<BaseResponse<ListAddressBean>> response) {
        super.onSuccess(response);
        presenter.hideLoading();
        // Error code 0 means success; any other code shows the server's msg instead of data.
        if (response.body().getError() == 0) {
            if (presenter.getView() != null) {
                presenter.viewRef.get().showAddressList(response.body().getData());
            }
        } else {
            String message = response.body().getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showMessage(message);
            }
        }
    }
}
