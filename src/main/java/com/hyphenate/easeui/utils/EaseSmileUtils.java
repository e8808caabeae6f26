/*
 * Wraps text in a Spannable without converting any emoticon codes, so a null input becomes an
 * empty Spannable.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

/**
 * 表情文字转换。本应用没有内置表情图片，文字原样显示。
 */
public class EaseSmileUtils {

    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text == null ? "" : text);
    }
}
