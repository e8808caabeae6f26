/*
 * Offers a fetched shop list to TeamPresenter's view as choices through showShopOptions, whatever
 * the error code. Loading is hidden on both outcomes, and a failed request toasts a message
 * derived from its exception.
 */
package app.group.presenter;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.ShopBean;
import com.lzy.okgo.model.Response;

public class ShopBindCallback extends AuthCallback<BaseListResopone<ShopBean>> {

    public final TeamPresenter presenter;

    public ShopBindCallback(TeamPresenter teamPresenter) {
        presenter = teamPresenter;
    }

    @Override
    public void onSuccess(Response<BaseListResopone<ShopBean>> response) {
        super.onSuccess(response);
        presenter.hideLoading();
        if (presenter.getView() != null) {
            presenter.viewRef.get().showShopOptions(response.body().getData());
        }
    }

    @Override
    public void onError(Response<BaseListResopone<ShopBean>> response) {
        super.onError(response);
        presenter.hideLoading();
        String msg = getErrorMessage(response.getException());
        if (presenter.getView() != null) {
            presenter.getView().showToast(msg);
        }
    }

}
