/*
 * Login screen callbacks for code sending, errors, loading and a finished login with the bean and
 * user name.
 */
package app.login.contract;

import com.quanevik.qzbt.bean.LoginBean;

import mvp.BaseView;

public interface LoginView extends BaseView {
    void showLoading();

    void onCodeFailed(String message);

    void onCodeSent();

    void showError(String message);

    void onLoginSuccess(LoginBean loginBean, String userName);
}
