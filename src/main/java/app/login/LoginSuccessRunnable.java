/*
 * Finishes a login on the UI thread after the chat login succeeds. The user name goes into the
 * AppManager singleton and shared preferences, the nickname into preferences, and the login view
 * is told to show loading.
 */
package app.login;

import com.hyphenate.easeui.utils.SharePreferenceManager;

import app.login.contract.LoginView;
import app.misc.manager.AppManager;

public final class LoginSuccessRunnable implements Runnable {

    public final LoginChatCallback callback;

    public final String userName;

    public final String nickName;

    public LoginSuccessRunnable(LoginChatCallback callback, String userName, String nickName) {
        this.callback = callback;
        this.userName = userName;
        this.nickName = nickName;
    }

    @Override
    public final void run() {
        AppManager appManager = AppManager.getInstance();
        appManager.userName = userName;
        SharePreferenceManager.getInstance().setCurrentUserName(userName);
        ((LoginView) callback.presenter.viewRef.get()).showLoading();
        SharePreferenceManager.getInstance().setCurrentUserName(userName);
        SharePreferenceManager.getInstance().setCurrentUserNick(nickName);
    }
}
