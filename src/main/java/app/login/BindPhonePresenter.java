/*
 * Presenter for the phone-binding screen; createModel supplies a BindPhoneModel to build the bind
 * requests.
 */
package app.login;

import mvp.BaseModel;
import mvp.BasePresenter;

import app.login.contract.BindPhoneView;
import app.login.model.BindPhoneModel;

public class BindPhonePresenter extends BasePresenter<BindPhoneView> {

    @Override
    public BaseModel createModel() {
        return new BindPhoneModel();
    }
}
