/*
 * Runs on the UI thread after a chat login in the bind flow fails, and shows a fixed login-failure
 * message on the bind view.
 */
package app.login;

import app.login.contract.BindPhoneView;

public final class BindPhoneFailRunnable implements Runnable {

    public final BindPhoneChatCallback callback;

    public BindPhoneFailRunnable(BindPhoneChatCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        ((BindPhoneView) callback.presenter.viewRef.get()).showError("登录失败");
    }
}
