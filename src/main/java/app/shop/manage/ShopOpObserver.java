package app.shop.manage;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseResponse;
import d.k.a.g.a_2;

/**
 * Ends a shop operation. Only error code 0 counts as success; any other code shows the server
 * message as a toast.
 */
public class ShopOpObserver extends AuthCallback<BaseResponse> {
    public final ShopGoodPresenter presenter;

    public ShopOpObserver(ShopGoodPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(a_2<BaseResponse> response) {
        super.onSuccess(response);
        presenter.hideLoading();
        if (response.a.getError() == 0) {
            presenter.viewRef.get().onOpSuccess();
        } else {
            String message = response.a.getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showToast(message);
            }
        }
    }

    @Override
    public void onFailure(a_2<BaseResponse> response) {
        super.onFailure(response);
        presenter.hideLoading();
        // The failure text comes from getErrorMessage, shown only while a view is attached.
        String message = getErrorMessage(response.b);
        if (presenter.getView() != null) {
            presenter.getView().showToast(message);
        }
    }
}
