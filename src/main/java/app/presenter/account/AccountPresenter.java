package app.presenter.account;

import app.user.model.VerifyCodeApiImpl;
import mvp.BaseModel;
import mvp.BasePresenter;

/**
 * Backed by VerifyCodeApiImpl. ActionCallback and VerifyCallback report to this presenter.
 */
public class AccountPresenter extends BasePresenter<AccountView> {

    @Override
    public BaseModel createModel() {
        return new VerifyCodeApiImpl();
    }
}
