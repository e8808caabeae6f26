/*
 * Registration screen callbacks for code results, errors, loading and a finished registration.
 */
package app.login.contract;

import com.quanevik.qzbt.bean.LoginBean;

import mvp.BaseView;

public interface RegisterView extends BaseView {
    void showLoading();

    void onCodeFailed(String message);

    void onCodeSent();

    void showError(String message);

    void onRegisterSuccess(LoginBean loginBean);
}
