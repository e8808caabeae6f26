package app.shop.manage;

import app.goods.api.ShopApi;
import app.api.impl.ProductListImpl;
import app.misc.AuthCallback;
import mvp.BaseModel;
import mvp.BasePresenter;
import com.quanevik.qzbt.base.BaseListResopone;
import com.quanevik.qzbt.bean.ShopGoodBean;
import d.k.a.g.a_2;

/**
 * Loads a shop's goods list. The ProductListImpl from createModel is cast to ShopApi, so it must
 * implement that interface.
 */
public class ShopGoodPresenter extends BasePresenter<iShopGoodView> {
    @Override
    public BaseModel createModel() {
        return new ProductListImpl();
    }

    /**
     * Both callbacks hide loading first. A response whose error code fails isSuccessCode goes to
     * showError, the same as a failed request.
     */
    public void loadShopGoods(String shopId, int page, String key) {
        ((ShopApi) model).getShopGoods(shopId, page, key)
                .subscribe(new AuthCallback<BaseListResopone<ShopGoodBean>>() {
                    @Override
                    public void onFailure(a_2<BaseListResopone<ShopGoodBean>> response) {
                        super.onFailure(response);
                        hideLoading();
                        viewRef.get().showError();
                    }

                    @Override
                    public void onSuccess(a_2<BaseListResopone<ShopGoodBean>> response) {
                        super.onSuccess(response);
                        hideLoading();
                        if (isSuccessCode(response.a.getError())) {
                            viewRef.get().showShopGoods(response.a.getData());
                        } else {
                            viewRef.get().showError();
                        }
                    }
                });
    }
}
