/*
 * Callbacks the bind-phone handlers call to report code sending, errors, loading and a finished
 * binding.
 */
package app.login.contract;

import com.quanevik.qzbt.bean.LoginBean;

import mvp.BaseView;

public interface BindPhoneView extends BaseView {
    void showLoading();

    void onCodeFailed(String message);

    void onCodeSent();

    void showError(String message);

    void onBindSuccess(LoginBean loginBean);
}
