/*
 * Reports the reply to an operation made through ShopGoodPresenter whose success is signalled by
 * onAddCartSuccess. Loading is hidden on every outcome. An error code of 0 calls onAddCartSuccess
 * on the view, any other code shows the server message, and a transport failure shows the text
 * from getErrorMessage.
 */
package app.shop.manage;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseResponse;
import com.lzy.okgo.model.Response;

public class ShopOpObserver extends AuthCallback<BaseResponse> {
    public final ShopGoodPresenter presenter;

    public ShopOpObserver(ShopGoodPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Response<BaseResponse> response) {
        super.onSuccess(response);
        presenter.hideLoading();
        if (response.body().getError() == 0) {
            if (presenter.getView() != null) {
                presenter.viewRef.get().onAddCartSuccess();
            }
        } else {
            String message = response.body().getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showMessage(message);
            }
        }
    }

    @Override
    public void onError(Response<BaseResponse> response) {
        super.onError(response);
        presenter.hideLoading();
        String message = getErrorMessage(response.getException());
        if (presenter.getView() != null) {
            presenter.getView().showMessage(message);
        }
    }
}
