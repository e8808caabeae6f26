/*
 * Loads one page of a shop's goods through a ProductListImpl model and shows it on a ShopView.
 * loadShopGoods handles its reply with an inline AuthCallback instead of a separate observer
 * class. ShopOpObserver, ShopResultObserver and the other shop observers also take this presenter
 * to report their own results through its view.
 */
package app.shop.manage;

import app.goods.api.ShopApi;
import app.goods.api.ShopView;
import app.api.impl.ProductListImpl;
import app.misc.AuthCallback;
import mvp.BaseModel;
import mvp.BasePresenter;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.ShopGoodBean;
import com.lzy.okgo.model.Response;

public class ShopGoodPresenter extends BasePresenter<ShopView> {
    @Override
    public BaseModel createModel() {
        return new ProductListImpl();
    }

    /**
     * The shop id, page and key pass to getShopGoods unchanged. Loading is hidden on every
     * outcome. Every failure, whether a transport error or a code that isSuccessCode rejects,
     * calls showError with no message, so the server's message is never displayed here.
     */
    public void loadShopGoods(String shopId, int page, String key) {
        ((ShopApi) model).getShopGoods(shopId, page, key)
                .execute(new AuthCallback<BaseListResopone<ShopGoodBean>>() {
                    @Override
                    public void onError(Response<BaseListResopone<ShopGoodBean>> response) {
                        super.onError(response);
                        hideLoading();
                        if (getView() != null) {
                            viewRef.get().showError();
                        }
                    }

                    @Override
                    public void onSuccess(Response<BaseListResopone<ShopGoodBean>> response) {
                        super.onSuccess(response);
                        hideLoading();
                        if (isSuccessCode(response.body().getError())) {
                            if (getView() != null) {
                                viewRef.get().showShopGoods(response.body().getData());
                            }
                        } else {
                            if (getView() != null) {
                                viewRef.get().showError();
                            }
                        }
                    }
                });
    }
}
