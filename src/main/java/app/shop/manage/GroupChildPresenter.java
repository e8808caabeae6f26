package app.shop.manage;

import app.api.impl.GroupIndustryImpl;
import mvp.BaseModel;
import mvp.BasePresenter;

/**
 * Presenter backed by GroupIndustryImpl; GroupChildObserver delivers its industry list.
 */
public class GroupChildPresenter extends BasePresenter<iGroupChildView> {
    @Override
    public BaseModel createModel() {
        return new GroupIndustryImpl();
    }
}
