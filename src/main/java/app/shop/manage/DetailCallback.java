/*
 * Passes a goods-detail response to ShopManagePresenter's view. Loading is hidden in every case.
 * Error code 0 sends the detail data to showGoodDetail; any other code, or a failed request, shows
 * a message instead.
 */
package app.shop.manage;

import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.DetailGoodBean;

import app.misc.AuthCallback;

public class DetailCallback extends AuthCallback<BaseResponse<DetailGoodBean>> {
    public final ShopManagePresenter presenter;

    public DetailCallback(ShopManagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<BaseResponse<DetailGoodBean>> response) {
        super.onError(response);
        presenter.hideLoading();
        // A failed request has no usable body, so the text comes from its exception through the
        // inherited getErrorMessage.
        String msg = getErrorMessage(response.getException());
        if (presenter.getView() != null) {
            presenter.getView().showMessage(msg);
        }
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<BaseResponse<DetailGoodBean>> response) {
        super.onSuccess(response);
        presenter.hideLoading();
        // Only code 0 counts as success here, while the presenters use isSuccessCode.
        if (response.body().getError() == 0) {
            if (presenter.getView() != null) {
                presenter.viewRef.get().showGoodDetail(response.body().getData());
            }
        } else {
            String msg = response.body().getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showMessage(msg);
            }
        }
    }
}
