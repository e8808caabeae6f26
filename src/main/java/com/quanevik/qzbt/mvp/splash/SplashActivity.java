/*
 * Runs the launch flow. On notched displays it sets up a full-screen window, it submits the
 * privacy-policy grant in the background, and then it either jumps to the next screen, asks for
 * permissions on first launch, or loads the chat group list before jumping. After the permission
 * result, and always before API 23, a previously logged-in chat user whose group sync flag is
 * false gets loadGroups with a SplashLoadCallback; everyone else goes through goToMain.
 */
package com.quanevik.qzbt.mvp.splash;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.SharePreferenceManager;
import com.quanevik.qzbt.base.BaseActivity;
import com.quanevik.qzbt.databinding.ActivitySplashBinding;
import app.misc.EmptyListener;
import app.misc.PrivacyAgreementCallback;
import com.hyphenate.easeui.utils.ScreenUtils;
import com.mob.MobSDK;
import com.previewlibrary.ZoomMediaLoader;

import app.misc.manager.AppManager;
import app.splash.SplashJumpTask;
import app.splash.SplashLoadCallback;

public class SplashActivity extends BaseActivity<ActivitySplashBinding> {

    public static final int initialRequestCode = 0;

    /**
     * runOnUiThread lets callers on any thread use this; on the main thread the SplashJumpTask
     * runs at once.
     */
    public final void goToMain() {
        runOnUiThread(new SplashJumpTask(this));
    }

    @Override
    public void initData() {
        SharePreferenceManager.init(getApplicationContext());
        ZoomMediaLoader.getInstance().init(new EmptyListener());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate because requestWindowFeature must precede adding
        // content. Exceptions are only printed, so the screen still opens with the default window.
        try {
            if (ScreenUtils.isNotchScreen(this)) {
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                // layoutInDisplayCutoutMode exists from API 28 only, so older notched devices get
                // just the full-screen flags.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // 内容延伸到刘海区域
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                }
                getWindow().setAttributes(lp);
                int uiOptions = getWindow().getDecorView().getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
        // If other activities already sit below it in the task, the splash closes instead of
        // restarting the launch flow.
        if (!this.isTaskRoot()) {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Grant results are not read, so the flow continues the same way whether or not
        // permissions were given.
        if (EMClient.getInstance().isLoggedInBefore() && !SharePreferenceManager.getInstance().getAsycGroup()) {
            //自动登录，需要获取群列表
            AppManager.getInstance().loadGroups(new SplashLoadCallback(this));
        } else {
            goToMain();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        new Thread(() -> MobSDK.submitPolicyGrantResult(true, new PrivacyAgreementCallback())).start();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (EMClient.getInstance().isLoggedInBefore() && !SharePreferenceManager.getInstance().getAsycGroup()) {
                //自动登录，需要获取群列表
                AppManager.getInstance().loadGroups(new SplashLoadCallback(this));
            } else {
                goToMain();
            }
        }else {
            boolean isFirst = SharePreferenceManager.getInstance().getIsFirst();
            // Only a first launch asks for the four permissions, and the flow then resumes in
            // onRequestPermissionsResult. Later launches on API 23+ skip the group check and jump
            // directly.
            if (isFirst) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.ACCESS_FINE_LOCATION}, 101);
            } else {
                goToMain();
            }
        }
    }
}
