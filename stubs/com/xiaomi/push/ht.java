// Stand-in for a MiPush SDK internal (the SDK ships obfuscated; named as the decompiled push/tasks call it):
// online-config keys; a() is the key's id.
package com.xiaomi.push;

public enum ht {
    AwakeInfoUploadWaySwitch(1),
    OcVersionCheckFrequency(2),
    ForceHandleCrashSwitch(3);

    private final int id;

    ht(int id) { this.id = id; }

    public int a() { return id; }
}
