// Stand-in for the Hyphenate (Easemob) IM SDK: turns a stored path or URI string back into a Uri.
package com.hyphenate.util;

import android.net.Uri;

import java.io.File;

public class UriUtils {
    /** content:// and file:// strings are parsed, a plain path becomes a file Uri; null for an empty string. */
    public static Uri getLocalUriFromString(String url) {
        if (url == null || url.isEmpty()) return null;
        if (url.startsWith("content://") || url.startsWith("file://")) return Uri.parse(url);
        return Uri.fromFile(new File(url));
    }
}
