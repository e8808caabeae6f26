package app.login;

import d.app.core.module.login.contract.LoginView;
import app.login.model.RegisterModel;
import mvp.BaseModel;
import mvp.BasePresenter;

/**
 * Presenter for LoginView; createModel supplies a RegisterModel.
 */
public class LoginPresenter2 extends BasePresenter<LoginView> {

    @Override public BaseModel createModel() {
        return new RegisterModel();
    }
}
