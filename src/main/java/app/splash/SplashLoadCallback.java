/*
 * Receives the result of a Hyphenate chat call started from the splash screen. On success it sets
 * the AsycGroup preference flag to true and calls goToMain. On error it logs the message and code
 * and shows a toast. Progress is ignored.
 */
package app.splash;

import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.quanevik.qzbt.mvp.splash.SplashActivity;

import com.hyphenate.EMCallBack;
import common.util.AppUtils;

public class SplashLoadCallback implements EMCallBack
{
    public final SplashActivity activity;
    
    @Override
    public void onError(int err, String msg) {
        // The log text is the message followed directly by "code:" and the error code.
        AppUtils.log(msg + "code:" + err);
        AppUtils.showToast("\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc");
    }
    
    @Override
    public void onSuccess() {
        SharePreferenceManager.getInstance().setAsycGroup(true);
        SplashActivity splashActivity = this.activity;
        splashActivity.goToMain();
    }
    
    @Override
    public void onProgress(int progress, String des) {
    }
    
    public SplashLoadCallback(final SplashActivity activity) {
        super();
        this.activity = activity;
    }
}
