package app.shop.manage;

import app.api.impl.ProductDetailImpl;
import mvp.BaseModel;
import mvp.BasePresenter;

/**
 * Presenter backed by ProductDetailImpl; GroupOpObserver and GroupGoodDetailObserver report to it.
 */
public class GroupPresenter extends BasePresenter<iGroupGoodView> {
    @Override
    public BaseModel createModel() {
        return new ProductDetailImpl();
    }
}
