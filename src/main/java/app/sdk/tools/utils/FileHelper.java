/*
 * Resolves a path under the app's private files directory, creating missing parent directories but
 * not the file itself.
 */
package app.sdk.tools.utils;

import android.content.Context;

import java.io.File;

/**
 * SDK 数据文件位置
 */
public class FileHelper {

    /** 应用私有目录下的相对路径（上级目录不存在时创建） */
    public static File getFile(Context context, String path) {
        File file = new File(context.getFilesDir(), path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }
}
