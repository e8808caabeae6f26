/*
 * Listens for the result of a third-party platform authorisation on the login screen. When the
 * action code is 8, it reads the avatar URL, nickname and open ID from the returned map. On the UI
 * thread it sends them through the model's thirdPartyLogin request, whose reply goes to
 * ThirdPartyLoginCallback with the open ID as user name. Errors and cancellation are logged and
 * shown on the login view.
 */
package app.login;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

import app.login.contract.LoginApi;
import app.login.contract.LoginView;

public class ThirdPartyAuthListener implements PlatformActionListener {

    public final LoginPresenter presenter;

    public ThirdPartyAuthListener(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> data) {
        // Any other action code is ignored: no request is sent and no message is shown.
        if (i == 8) {
            final String headImgUrl = (String) data.get("headimgurl");
            final String nickName = (String) data.get("nickname");
            final String openId = (String) data.get("openid");

            Context context = presenter.viewRef.get().getContext();
            // Without an Activity context the login request is never sent.
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((LoginApi) presenter.model).thirdPartyLogin(nickName, headImgUrl, openId).execute(new ThirdPartyLoginCallback(presenter, openId));
                    }
                });
            }
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Log.e("info", "error:" + i + "登陆失败" + throwable.getMessage());
        ((LoginView) presenter.viewRef.get()).showError("登陆失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Log.e("info", "登陆取消" + i);
        ((LoginView) presenter.viewRef.get()).showError("登陆取消");
    }
}
