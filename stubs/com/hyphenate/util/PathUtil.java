// Stand-in for the Hyphenate (Easemob) IM SDK: the folders for chat media of the logged-in user, under
// the app's external files folder (its internal one when there is none):
// <base>/hyphenate/<user>/{image,video,voice,file}. The folders are made when asked for.
package com.hyphenate.util;

import android.content.Context;

import com.hyphenate.chat.EMClient;

import java.io.File;

public class PathUtil {
    private static final PathUtil INSTANCE = new PathUtil();

    public static PathUtil getInstance() { return INSTANCE; }
    public File getImagePath() { return dir("image"); }
    public File getVideoPath() { return dir("video"); }

    private File dir(String kind) {
        Context context = EMClient.getInstance().getContext();
        File base = context == null ? null : context.getExternalFilesDir(null);
        if (base == null && context != null) base = context.getFilesDir();
        if (base == null) base = new File(System.getProperty("java.io.tmpdir"));
        String user = EMClient.getInstance().getCurrentUser();
        File dir = new File(new File(new File(base, "hyphenate"), user == null ? "anonymous" : user), kind);
        dir.mkdirs();
        return dir;
    }
}
