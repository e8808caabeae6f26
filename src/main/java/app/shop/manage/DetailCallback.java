package app.shop.manage;

import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.DetailGoodBean;

import app.misc.AuthCallback;

/**
 * Goods detail result. Both overrides hide loading, and onDetailLoaded receives the data only for
 * error code 0.
 */
public class DetailCallback extends AuthCallback<BaseResponse<DetailGoodBean>> {
    public final ShopManagePresenter presenter;

    public DetailCallback(ShopManagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void c(d.k.a.g.a_2<BaseResponse<DetailGoodBean>> response) {
        super.c(response);
        presenter.hideLoading();
        // The text is derived from response.b, and it is dropped when no view is attached.
        String msg = getErrorMessage(response.b);
        if (presenter.getView() != null) {
            presenter.getView().showMessage(msg);
        }
    }

    @Override
    public void d(d.k.a.g.a_2<BaseResponse<DetailGoodBean>> response) {
        super.d(response);
        presenter.hideLoading();
        if (response.a.getError() == 0) {
            presenter.viewRef.get().onDetailLoaded(response.a.getData());
        } else {
            String msg = response.a.getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showMessage(msg);
            }
        }
    }
}
