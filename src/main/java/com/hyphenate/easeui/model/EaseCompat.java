/*
 * Returns a Uri for a file that another app, such as the camera, can write to or read.
 */
package com.hyphenate.easeui.model;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 版本兼容：Android 7.0 起把文件交给别的应用要用 FileProvider 的 content:// 地址。
 */
public class EaseCompat {

    /** FileProvider 的 authority：包名 + ".fileProvider" */
    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a FileProvider declared in the manifest, or FileProvider
            // throws IllegalArgumentException.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        }
        return Uri.fromFile(file);
    }
}
