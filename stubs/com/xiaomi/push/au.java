// Stand-in for a MiPush SDK internal (the SDK ships obfuscated; named as the decompiled push/tasks call it):
// the vendor device-id provider (OAID and similar). None is available here.
package com.xiaomi.push;

import android.content.Context;

import java.util.Map;

public class au {
    private static final au INSTANCE = new au();

    public static au a(Context context) { return INSTANCE; }

    /** Whether vendor ids are available: never here. */
    public boolean a() { return false; }

    /** Adds the vendor ids to the map: there are none to add. */
    public void a(Map<String, String> map) { }
}
