package app.login;

import mvp.BaseModel;
import mvp.BasePresenter;

import app.login.model.BindPhoneModel;

public class BindPhonePresenter extends BasePresenter {

    @Override
    public BaseModel createModel() {
        return new BindPhoneModel();
    }
}
