/*
 * Static helpers for the status bar. setStatusBar combines a transparent bar drawn over the
 * content with light-bar mode. fitStatusBar moves the first content view back below the bar.
 * setLightMode and setColor only forward to setLightStatusBar and setStatusBarColor.
 */
package app.misc;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.hyphenate.easeui.utils.ScreenUtils;

/**
 * 状态栏颜色、亮色模式与沉浸式
 */
public class StatusBarUtils {

    /** Light status bar with dark icons; false where the system cannot do it (before API 23). */
    public static boolean setLightStatusBar(Activity activity, boolean light) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        ScreenUtils.setStatusBarDarkFont(activity, light);
        return true;
    }

    public static boolean setLightMode(Activity activity, boolean light) {
        return setLightStatusBar(activity, light);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        // This flag is needed for setStatusBarColor to take effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }

    public static void setColor(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    /** Content drawn under a transparent status bar. */
    public static void setTransparent(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The flags are ORed into the current ones, so other system UI settings are kept;
        // LAYOUT_STABLE keeps the insets steady when the bars show or hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setStatusBarColor(activity, Color.TRANSPARENT);
    }

    public static void setStatusBar(Activity activity, boolean light) {
        setTransparent(activity);
        setLightStatusBar(activity, light);
    }

    /** Keeps the content below the status bar after setTransparent. */
    public static void fitStatusBar(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Nothing is adjusted before a layout has been set on the page.
        if (content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(true);
        }
    }
}
