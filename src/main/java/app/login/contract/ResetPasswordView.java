/*
 * Callbacks the password-reset screen receives for code results, errors and a finished reset.
 */
package app.login.contract;

import mvp.BaseView;

public interface ResetPasswordView extends BaseView {
    void showError(String message);

    void onCodeFailed(String message);

    void onCodeSent();

    void onResetSuccess();
}
