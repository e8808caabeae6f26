package app.shop.manage;

import app.misc.AuthCallback;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.DetailGoodBean;
import d.k.a.g.a_2;

/**
 * Delivers goods detail to ShopGoodPresenter's view. Only error code 0 counts as success.
 */
public class GoodDetailObserver extends AuthCallback<BaseResponse<DetailGoodBean>> {
    public final ShopGoodPresenter presenter;

    public GoodDetailObserver(ShopGoodPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(a_2<BaseResponse<DetailGoodBean>> response) {
        super.onSuccess(response);
        // Success does not call hideLoading here. Only the rejected-code and failure paths hide
        // the loading indicator.
        if (response.a.getError() == 0) {
            presenter.viewRef.get().showGoodDetail(response.a.getData());
        } else {
            presenter.hideLoading();
            String message = response.a.getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showToast(message);
            }
        }

    }

    @Override
    public void onFailure(a_2<BaseResponse<DetailGoodBean>> response) {
        super.onFailure(response);
        presenter.hideLoading();
        String message = getErrorMessage(response.b);
        if (presenter.getView() != null) {
            presenter.getView().showToast(message);
        }
    }
}
