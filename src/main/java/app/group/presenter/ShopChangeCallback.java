package app.group.presenter;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.ShopBean;
import d.k.a.g.a_2;

/**
 * Keeps the selected shop so the view can receive it after the server confirms, because the
 * response carries no shop.
 */
public class ShopChangeCallback extends AuthCallback<BaseResponse> {

    public final TeamPresenter presenter;
    public final ShopBean shop;

    public ShopChangeCallback(TeamPresenter teamPresenter, ShopBean selected) {
        presenter = teamPresenter;
        shop = selected;
    }

    @Override
    public void d(a_2<BaseResponse> response) {
        super.d(response);
        presenter.hideLoading();
        // Only error 0 applies the change in the view. Any other code shows the server message and
        // leaves the view unchanged.
        if (response.a.getError() == 0) {
            presenter.viewRef.get().onShopChanged(shop);
        } else {
            String msg = response.a.getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showToast(msg);
            }
        }
    }

    @Override
    public void c(a_2<BaseResponse> response) {
        super.c(response);
        presenter.hideLoading();
        // On failure, the text comes from getErrorMessage.
        String msg = getErrorMessage(response.b);
        if (presenter.getView() != null) {
            presenter.getView().showToast(msg);
        }
    }

}
