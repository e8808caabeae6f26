/*
 * Decides where the app goes after the splash screen, then closes the splash activity. It first
 * clears the must-update flag. A first-time user is sent to WelcomeActivity. Otherwise it waits
 * 1.2 seconds and opens MainActivity if the Hyphenate chat client reports an earlier login, or
 * LoginActivity if not.
 */
package app.splash;

import android.content.Intent;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.quanevik.qzbt.mvp.WelcomeActivity;
import com.quanevik.qzbt.mvp.login.ui.LoginActivity;
import com.quanevik.qzbt.mvp.main.MainActivity;
import com.quanevik.qzbt.mvp.splash.SplashActivity;

public final class SplashJumpTask implements Runnable
{
    public final SplashActivity activity;

    @Override
    public final void run() {
        SplashActivity splashActivity = this.activity;

        SharePreferenceManager.getInstance().setMustUpdate(false);
        if (SharePreferenceManager.getInstance().getIsFirst()) {
            Intent intent = new Intent(splashActivity, WelcomeActivity.class);
            splashActivity.startActivity(intent);
        }
        else {
            try {
                // Thread.sleep blocks whichever thread runs this task for 1200 ms. An interrupt is
                // only printed, and the jump goes on.
                Thread.sleep(1200L);
            }
            catch (InterruptedException e2) {
                e2.printStackTrace();
            }
            EMClient instance = EMClient.getInstance();
            boolean loggedInBefore = instance.isLoggedInBefore();
            if (loggedInBefore) {
                splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
            }
            else {
                splashActivity.startActivity(new Intent(splashActivity, LoginActivity.class));
            }
        }
        // finish runs on every path, so the splash activity closes whichever screen was started.
        splashActivity.finish();
    }

    public SplashJumpTask(SplashActivity activity) {
        super();
        this.activity = activity;
    }
}
