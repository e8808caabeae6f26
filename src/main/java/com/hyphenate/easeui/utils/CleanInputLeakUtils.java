package com.hyphenate.easeui.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * InputMethodManager 内存泄漏清理工具类
 */
public class CleanInputLeakUtils {

    /**
     * Eagerly built singleton with no state.
     */
    private final static CleanInputLeakUtils utils = new CleanInputLeakUtils();

    private CleanInputLeakUtils() {
    }

    public static CleanInputLeakUtils getInstance() {
        return utils;
    }


    /**
     * InputMethodManager 导致内存泄漏问题终极解决方案
     *
     * @param destContext
     */
    public void fixInputMethodManagerLeak(Context destContext) {
        // Does nothing for a null context or when no input method service is returned.
        if (destContext == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm == null) {
            return;
        }

        // Each field is cleared on its own, and only when its view belongs to destContext,
        // so a missing one does not stop the other being
        // cleared. Any Throwable, such as a missing field or denied access, is swallowed.
        String[] arr = new String[]{"mServedView", "mLastSrvView"};
        Field f = null;
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                f = imm.getClass().getDeclaredField(param);
                if (f.isAccessible() == false) {
                    f.setAccessible(true);
                }
                Object obj = f.get(imm);
                if (obj instanceof View && ((View) obj).getContext() == destContext) {
                    f.set(imm, null); // 置空，破坏掉path to gc节点
                }
            } catch (Throwable t) {
                // 字段不存在或不可访问时忽略
            }
        }
    }
}
