package app.group.presenter;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseDataResponse;
import com.quanevik.qzbt.bean.ShopBean;
import d.k.a.g.a_2;

/**
 * Keeps the selected shop for onShopSwitched, because the response carries no shop.
 */
public class ShopSwitchCallback extends AuthCallback<BaseDataResponse> {

    public final TeamPresenter presenter;
    public final ShopBean shop;

    public ShopSwitchCallback(TeamPresenter teamPresenter, ShopBean selected) {
        presenter = teamPresenter;
        shop = selected;
    }

    @Override
    public void d(a_2<BaseDataResponse> response) {
        super.d(response);
        presenter.hideLoading();
        // Success is decided by isSuccessCode, not by error == 0, so it follows AuthCallback's
        // rule.
        if (isSuccessCode(response.a.getError())) {
            presenter.viewRef.get().onShopSwitched(shop);
        } else {
            String msg = response.a.getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showToast(msg);
            }
        }
    }

    @Override
    public void c(a_2<BaseDataResponse> response) {
        super.c(response);
        presenter.hideLoading();
        // On failure, the text comes from getErrorMessage.
        String msg = getErrorMessage(response.b);
        if (presenter.getView() != null) {
            presenter.getView().showToast(msg);
        }
    }

}
