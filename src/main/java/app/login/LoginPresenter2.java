package app.login;

import app.login.contract.RegisterView;
import app.login.model.RegisterModel;
import mvp.BaseModel;
import mvp.BasePresenter;

/**
 * Presenter for RegisterView; createModel supplies a RegisterModel.
 */
public class LoginPresenter2 extends BasePresenter<RegisterView> {

    @Override public BaseModel createModel() {
        return new RegisterModel();
    }
}
