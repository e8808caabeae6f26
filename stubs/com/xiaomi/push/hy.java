// Stand-in for a MiPush SDK internal (the SDK ships obfuscated; named as the decompiled push/tasks call it):
// notification packet types; a_6 is the type name sent.
package com.xiaomi.push;

public enum hy {
    PullOfflineMessage("pull");

    public final String a_6;

    hy(String name) { a_6 = name; }
}
