/*
 * Receives the result of the chat-client login started by LoginPresenter.loginChat. On success it
 * enables offline push, records that in preferences and posts LoginSuccessRunnable with the user
 * and nick names to the UI thread. On failure it logs the error text joined with the code and
 * posts LoginFailRunnable. Neither runnable is posted unless the view's context is an Activity.
 */
package app.login;

import android.app.Activity;
import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.hyphenate.exceptions.HyphenateException;

import com.hyphenate.EMCallBack;
import common.util.AppUtils;

public class LoginChatCallback implements EMCallBack {

    public final LoginPresenter presenter;

    public final String userName;

    public final String nickName;

    public LoginChatCallback(LoginPresenter presenter, String userName, String nickName) {
        this.presenter = presenter;
        this.userName = userName;
        this.nickName = nickName;
    }

    @Override
    public void onSuccess() {
        try {
            EMClient.getInstance().pushManager().enableOfflinePush();
            SharePreferenceManager.getInstance().setPushOffline(true);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }
        Context context = presenter.viewRef.get().getContext();
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new LoginSuccessRunnable(this, userName, nickName));
        }
    }

    /**
     * The text and code are joined with no separator: error "timeout" with code 2 is logged as
     * "timeout2".
     */
    @Override
    public void onError(int code, String error) {
        AppUtils.logError(error + code);
        Context context = presenter.viewRef.get().getContext();
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new LoginFailRunnable(this));
        }
    }

    @Override
    public void onProgress(int progress, String status) {

    }
}
