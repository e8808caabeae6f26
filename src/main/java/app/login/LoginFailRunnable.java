/*
 * Runs on the UI thread after the chat login fails and shows a fixed login-failure message on the
 * login view.
 */
package app.login;

import app.login.contract.LoginView;

public final class LoginFailRunnable implements Runnable {

    public final LoginChatCallback callback;

    public LoginFailRunnable(LoginChatCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        ((LoginView) callback.presenter.viewRef.get()).showError("登录失败！");
    }
}
