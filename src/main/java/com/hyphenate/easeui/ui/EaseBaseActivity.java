/*
 * Base activity that adds soft keyboard hiding and a back handler that a layout can bind as a
 * click method.
 */
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * EaseUI 页面基类
 */
public class EaseBaseActivity extends AppCompatActivity {

    /** 隐藏软键盘 */
    public void hideSoftKeyboard() {
        // Skips the call when the window is declared SOFT_INPUT_STATE_HIDDEN or nothing has focus,
        // because the window token is taken from the focused view.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                && getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /** 标题栏返回 */
    public void back(View view) {
        // The View parameter matches the android:onClick signature, so a title bar button can call
        // it directly.
        finish();
    }
}
