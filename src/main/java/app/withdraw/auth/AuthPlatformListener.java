/*
 * Reports third-party platform authorization results to the withdraw view. A completion whose
 * action code is 8 hands the returned "openid" to onAuthorized on the UI thread. Errors and
 * cancellations show a message directly on the calling thread.
 */
package app.withdraw.auth;

import android.app.Activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

// 第三方平台的授权回调
public class AuthPlatformListener implements PlatformActionListener {

    public final WithdrawPresenter presenter;

    public AuthPlatformListener(WithdrawPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete(Platform platform, int i, final HashMap<String, Object> hashMap) {
        // 只处理动作码为 8 的回调
        if (i == 8) {
            // The openid is cast to String straight from the platform's result map.
            final String openId = (String) hashMap.get("openid");
            // 在主线程中进行回调
            if (presenter.getView().getContext() instanceof Activity) {
                ((Activity) presenter.getView().getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again inside the runnable because the view may detach between
                        // posting and running.
                        if (presenter.getView() != null) {
                            presenter.viewRef.get().onAuthorized(openId);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        if (presenter.getView() != null) {
            presenter.viewRef.get().showError("授权失败");
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        if (presenter.getView() != null) {
            presenter.viewRef.get().showError("授权取消");
        }
    }
}
