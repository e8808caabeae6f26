/*
 * Receives the chat SDK login result for a LoginPresenter2. Any work that touches the view is
 * posted to the UI thread of the view's Activity, and nothing is posted when the view's context is
 * not an Activity.
 */
package app.login;

import android.app.Activity;
import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.hyphenate.exceptions.HyphenateException;

import app.misc.manager.AppManager;

public class ImLoginCallback implements com.hyphenate.EMCallBack {

    public final LoginPresenter2 presenter;
    public final String account;

    public ImLoginCallback(LoginPresenter2 presenter, String account) {
        this.presenter = presenter;
        this.account = account;
    }

    @Override public void onProgress(int progress, String status) {
    }

    @Override public void onError(int code, final String error) {
        // Logs the error text with the numeric code appended.
        common.util.AppUtils.log(error + code);

        Context context = presenter.viewRef.get().getContext();
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new PresenterMessageRunnable(this, error));
        }
    }

    @Override public void onSuccess() {
        try {
            // callback onSuccess中开启离线推送
            EMClient.getInstance().pushManager().enableOfflinePush();
            // The push-offline flag is saved only if enabling offline push did not throw.
            SharePreferenceManager.getInstance().setPushOffline(true);
        } catch (HyphenateException e) {
            e.printStackTrace();
        }

        Context context = presenter.viewRef.get().getContext();
        if (context instanceof Activity) {
            // The account is stored only when the view's context is an Activity, so no account is
            // recorded for other contexts.
            AppManager.getInstance().setAccount(account);

            ((Activity) context).runOnUiThread(new Runnable() {
                @Override public void run() {
                    // Loading is hidden first, then showLoading is called on the view if one is
                    // still attached.
                    presenter.hideLoading();

                    if (presenter.getView() != null) {
                        presenter.viewRef.get().showLoading();
                    }
                }
            });
        }
    }
}
