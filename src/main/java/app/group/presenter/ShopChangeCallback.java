/*
 * Confirms a shop change for TeamPresenter. It keeps the ShopBean chosen before the request, and
 * when the server answers with error code 0 it shows that same bean through showShopDetail, not
 * anything read from the response. A nonzero code toasts the server message, a failed request
 * toasts an exception-based message, and loading is hidden in every case.
 */
package app.group.presenter;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.ShopBean;
import com.lzy.okgo.model.Response;

public class ShopChangeCallback extends AuthCallback<BaseResponse> {

    public final TeamPresenter presenter;
    public final ShopBean shop;

    public ShopChangeCallback(TeamPresenter teamPresenter, ShopBean selected) {
        presenter = teamPresenter;
        shop = selected;
    }

    @Override
    public void onSuccess(Response<BaseResponse> response) {
        super.onSuccess(response);
        presenter.hideLoading();
        if (response.body().getError() == 0) {
            if (presenter.getView() != null) {
                presenter.viewRef.get().showShopDetail(shop);
            }
        } else {
            String msg = response.body().getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showToast(msg);
            }
        }
    }

    @Override
    public void onError(Response<BaseResponse> response) {
        super.onError(response);
        presenter.hideLoading();
        String msg = getErrorMessage(response.getException());
        if (presenter.getView() != null) {
            presenter.getView().showToast(msg);
        }
    }

}
