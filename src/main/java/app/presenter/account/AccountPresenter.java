/*
 * Presenter for phone-binding views whose model is a new VerifyCodeApiImpl.
 */
package app.presenter.account;

import app.user.contract.PhoneBindView;
import app.user.model.VerifyCodeApiImpl;
import mvp.BaseModel;
import mvp.BasePresenter;

public class AccountPresenter extends BasePresenter<PhoneBindView> {

    @Override
    public BaseModel createModel() {
        return new VerifyCodeApiImpl();
    }
}
