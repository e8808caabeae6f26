package app.mine.presenter;

import com.quanevik.qzbt.base.BaseResponse;

import app.misc.AuthCallback;

import d.k.a.g.a_2;

/**
 * Result of applyShop. Loading is hidden on both paths, and only code 0 counts as success.
 */
public class ShopApplyCallback extends AuthCallback<BaseResponse> {

    public final ShopApplyPresenter presenter;

    public ShopApplyCallback(ShopApplyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(a_2<BaseResponse> response) {
        super.onError(response);
        presenter.hideLoading();
        // Transport failures show a message derived from the failure. Server-side refusals show
        // the server's msg.
        String msg = getErrorMessage(response.b);
        if (presenter.getView() != null) {
            presenter.getView().showError(msg);
        }
    }

    @Override
    public void onSuccess(a_2<BaseResponse> response) {
        super.onSuccess(response);
        presenter.hideLoading();
        if (response.a.getCode() == 0) {
            presenter.viewRef.get().onApplySuccess();
        } else {
            String msg = response.a.getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showError(msg);
            }
        }
    }
}
