/*
 * Handles the result of an add-address request and reports it through the presenter's view, which
 * may already be gone when the response arrives.
 */
package address.presenter;

import com.lzy.okgo.model.Response;
import com.quanevik.qzbt.base.BaseResponse;

import app.misc.AuthCallback;

/**
 * 新增收货地址的结果：error 为 0 时回调 onAddSuccess，否则提示服务端的 msg；两种情况都先隐藏加载框
 */
public class AddAddressCallback extends AuthCallback<BaseResponse> {
    public final AddressPresenter presenter;

    public AddAddressCallback(AddressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Response<BaseResponse> response) {
        super.onError(response);
        presenter.hideLoading();
        // The message is built before the view check, so it is computed even when no view will
        // show it.
        String message = getErrorMessage(response.getException());
        if (presenter.getView() != null) {
            presenter.getView().showMessage(message);
        }
    }

    @Override
    public void onSuccess(Response<BaseResponse> response) {
        super.onSuccess(response);
        // hideLoading runs before the view check, so it is called even when the view has already
        // detached.
        presenter.hideLoading();
        if (presenter.getView() == null) {
            return;
        }
        // Only an error code of exactly 0 counts as success here, while AddressPresenter's list
        // load uses isSuccessCode instead.
        if (response.body().getError() == 0) {
            presenter.getView().onAddSuccess();
        } else {
            presenter.getView().showMessage(response.body().getMsg());
        }
    }
}
