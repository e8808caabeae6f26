package app.login;

import d.app.core.module.login.contract.RegisterView;
import app.login.model.ResetPasswordModel;
import mvp.BaseModel;
import mvp.BasePresenter;

/**
 * Presenter for RegisterView; createModel supplies a ResetPasswordModel.
 */
public class RegisterPresenter extends BasePresenter<RegisterView> {

    @Override public BaseModel createModel() {
        return new ResetPasswordModel();
    }
}
