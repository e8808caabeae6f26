/*
 * Delivers a product detail reply to a ShopGoodPresenter's view. An error code of 0 passes the
 * data to showGoodDetail. Any other code shows the server message, and a transport error shows
 * text from getErrorMessage. Loading is hidden only on those two failure paths, not when the
 * detail arrives.
 */
package app.shop.manage;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.DetailGoodBean;
import com.lzy.okgo.model.Response;

public class GoodDetailObserver extends AuthCallback<BaseResponse<DetailGoodBean>> {
    public final ShopGoodPresenter presenter;

    public GoodDetailObserver(ShopGoodPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Response<BaseResponse<DetailGoodBean>> response) {
        super.onSuccess(response);
        // Success is a literal code 0 here, not an isSuccessCode check.
        if (response.body().getError() == 0) {
            if (presenter.getView() != null) {
                presenter.viewRef.get().showGoodDetail(response.body().getData());
            }
        } else {
            presenter.hideLoading();
            String message = response.body().getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showMessage(message);
            }
        }

    }

    @Override
    public void onError(Response<BaseResponse<DetailGoodBean>> response) {
        super.onError(response);
        presenter.hideLoading();
        String message = getErrorMessage(response.getException());
        if (presenter.getView() != null) {
            presenter.getView().showMessage(message);
        }
    }
}
