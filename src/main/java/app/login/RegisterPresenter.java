/*
 * Presenter that the reset-password and verification-code callbacks in this package use to reach a
 * ResetPasswordView.
 */
package app.login;

import app.login.contract.ResetPasswordView;
import app.login.model.ResetPasswordModel;
import mvp.BaseModel;
import mvp.BasePresenter;

/**
 * Presenter for ResetPasswordView; createModel supplies a ResetPasswordModel.
 */
public class RegisterPresenter extends BasePresenter<ResetPasswordView> {

    /**
     * Each call returns a new model instance.
     */
    @Override public BaseModel createModel() {
        return new ResetPasswordModel();
    }
}
