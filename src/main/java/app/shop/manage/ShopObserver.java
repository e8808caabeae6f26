package app.shop.manage;

import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.GroupIndustryChildBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for shop-info responses, such as those from the request DetailGoodFunction builds. Each
 * item is cast to that response type. Error code 0 shows the shop on PraisePresenter's view; any
 * other code shows the server message. A stream error hides loading and calls onPraiseFailed.
 */
public class ShopObserver implements Observer {
    public final PraisePresenter presenter;

    public ShopObserver(PraisePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(Object o) {
        com.lzy.okgo.model.Response<BaseResponse<GroupIndustryChildBean.ShopBean>> response = (com.lzy.okgo.model.Response<BaseResponse<GroupIndustryChildBean.ShopBean>>) o;
        // It returns before hideLoading when the view is gone, so a detached screen gets no UI
        // calls at all.
        if (presenter.viewRef == null || presenter.viewRef.get() == null) {
            return;
        }
        presenter.hideLoading();
        if (response.body().getError() == 0) {
            if (presenter.getView() != null) {
                presenter.viewRef.get().showShopInfo(response.body().getData());
            }
        } else {
            String msg = response.body().getMsg();
            if (presenter.getView() != null) {
                presenter.getView().showMessage(msg);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Loading is hidden even when the view is detached; only the view call is guarded.
        presenter.hideLoading();
        if (presenter.viewRef != null && presenter.viewRef.get() != null) {
            presenter.viewRef.get().onPraiseFailed();
        }
    }

    @Override
    public void onComplete() {

    }
}
