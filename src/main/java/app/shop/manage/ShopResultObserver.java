/*
 * RxJava observer that receives raw OkGo Response items for ShopGoodPresenter and dispatches each
 * one by its body type. A BaseResponse body holds shop info shown through showShopInfo, and a
 * BaseListResopone body holds goods shown through showShopGoods. A body of neither type is
 * ignored. Loading is hidden on the failure branch, on error and on completion, so a stream that
 * ends normally clears loading after its last item.
 */
package app.shop.manage;

import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.base.BaseResponse;
import com.quanevik.qzbt.bean.GroupIndustryChildBean;
import com.lzy.okgo.model.Response;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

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
        // Each item is cast to Response, so any other item type makes the cast throw. The two
        // instanceof checks are separate ifs, so the body type alone picks the branch.
        final Response response = (Response) o;
        if (response.body() instanceof BaseResponse) {
            // Only error code 0 counts as success and goes to showShop; any other code shows the
            // message.
            if (((BaseResponse) response.body()).getError() != 0) {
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
        // Goods lists are passed to the view without checking the body's error code.
        if (response.body() instanceof BaseListResopone && presenter.getView() != null)
            presenter.viewRef.get().showShopGoods(((BaseListResopone) response.body()).getData());
    }

    @Override
    public void onError(Throwable e) {
        // Loading is hidden on error and on completion; on a reply only the failure branch hides
        // it.
        presenter.hideLoading();
    }

    @Override
    public void onComplete() {
        presenter.hideLoading();
    }
}
