package app.shop.manage;

import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.GroupIndustryChildBean;
import com.lzy.okgo.model.Response;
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
        final Response response = (Response) o;
        if (response.body() instanceof BaseResponse) {
            // Only error code 1 counts as failure. Any other code, including other non-zero ones,
            // goes to showShop.
            if (((BaseResponse) response.body()).getError() == 1) {
                new Exception(((BaseResponse) response.body()).getMsg());
                presenter.hideLoading();
                String message = ((BaseResponse) response.body()).getMsg();
                if (presenter.getView() != null) {
                    presenter.getView().showMessage(message);
                }
            } else {
                if (presenter.getView() != null) {
                    presenter.viewRef.get().showShopInfo((GroupIndustryChildBean.ShopBean) ((BaseResponse) response.body()).getData());
                }
            }
        }
        if (response.body() instanceof BaseListResopone && presenter.getView() != null)
            presenter.viewRef.get().showShopGoods(((BaseListResopone) response.body()).getData());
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
