/*
 * Presenter over a ProductDetailImpl model for a GoodDetailView; GroupGoodDetailObserver and
 * GroupOpObserver take it to deliver replies.
 */
package app.shop.manage;

import app.api.impl.ProductDetailImpl;
import app.goods.api.GoodDetailView;
import mvp.BaseModel;
import mvp.BasePresenter;

public class GroupPresenter extends BasePresenter<GoodDetailView> {
    @Override
    public BaseModel createModel() {
        return new ProductDetailImpl();
    }
}
