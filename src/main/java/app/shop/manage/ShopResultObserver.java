package app.shop.manage;

import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.GroupIndustryChildBean;
import d.k.a.g.a_2;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * A raw observer for mixed results: a BaseResponse carries a shop, and a BaseListResopone carries
 * goods.
 */
public class ShopResultObserver implements Observer {
    public final ShopGoodPresenter presenter;

    public ShopResultObserver(ShopGoodPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object o) {
        final a_2 response = (a_2) o;
        if (response.a instanceof BaseResponse) {
            // Only error code 1 counts as failure. Any other code, including other non-zero ones,
            // goes to showShop.
            if (((BaseResponse) response.a).getError() == 1) {
                new Exception(((BaseResponse) response.a).getMsg());
                presenter.hideLoading();
                String message = ((BaseResponse) response.a).getMsg();
                if (presenter.getView() != null) {
                    presenter.getView().showToast(message);
                }
            } else {
                presenter.viewRef.get().showShop((GroupIndustryChildBean.ShopBean) ((BaseResponse) response.a).getData());
            }
        }
        if (response.a instanceof BaseListResopone)
            presenter.viewRef.get().showShopGoods(((BaseListResopone) response.a).getData());
    }

    @Override
    public void onError(Throwable e) {
        // Loading is hidden on error and on completion; on success only the code-1 branch hides
        // it.
        presenter.hideLoading();
    }

    @Override
    public void onComplete() {
        presenter.hideLoading();
    }
}
