// Stand-in for a MiPush SDK internal (the SDK ships obfuscated; named as the decompiled push/tasks call it):
// tiny-data upload: the callback type for received items, and the upload trigger (no push
// service exists here, so nothing is uploaded).
package com.xiaomi.push;

import android.content.Context;

public class fc {
    public interface a_2 {
        void a(Context context, hs item);
    }

    public static void a_6(Context context) { }
}
