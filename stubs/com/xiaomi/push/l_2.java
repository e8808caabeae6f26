// Stand-in for a MiPush SDK internal (the SDK ships obfuscated; named as the decompiled push/tasks call it):
// whether device identifiers must not be sent (they are never sent here).
package com.xiaomi.push;

public class l_2 {
    public static boolean d() { return true; }
}
