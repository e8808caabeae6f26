package app.group.presenter;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.ShopBean;
import d.k.a.g.a_2;

/**
 * Delivers the shop list to TeamPresenter's view and hides loading on both paths.
 */
public class ShopBindCallback extends AuthCallback<BaseListResopone<ShopBean>> {

    public final TeamPresenter presenter;

    public ShopBindCallback(TeamPresenter teamPresenter) {
        presenter = teamPresenter;
    }

    @Override
    public void d(a_2<BaseListResopone<ShopBean>> response) {
        super.d(response);
        presenter.hideLoading();
        // The data goes to the view as returned. The error code is not checked here.
        presenter.viewRef.get().onShopListLoaded(response.a.getData());
    }

    @Override
    public void c(a_2<BaseListResopone<ShopBean>> response) {
        super.c(response);
        presenter.hideLoading();
        // On failure, the text comes from getErrorMessage.
        String msg = getErrorMessage(response.b);
        if (presenter.getView() != null) {
            presenter.getView().showToast(msg);
        }
    }

}
