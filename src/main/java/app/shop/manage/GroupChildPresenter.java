/*
 * Presenter for a GroupIndustryView over a GroupIndustryImpl model; GroupChildObserver takes it to
 * deliver replies.
 */
package app.shop.manage;

import app.api.impl.GroupIndustryImpl;
import app.goods.api.GroupIndustryView;
import mvp.BaseModel;
import mvp.BasePresenter;

public class GroupChildPresenter extends BasePresenter<GroupIndustryView> {
    @Override
    public BaseModel createModel() {
        return new GroupIndustryImpl();
    }
}
