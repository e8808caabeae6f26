// Stand-in for a MiPush SDK internal (the SDK ships obfuscated; named as the decompiled push/tasks call it):
// the version code of this push SDK copy.
package com.xiaomi.push;

public class ab {
    public static int a() { return 30702; }
}
