// Stand-in for a MiPush SDK internal (the SDK ships obfuscated; named as the decompiled push/tasks call it):
// command names.
package com.xiaomi.push;

public enum fi {
    COMMAND_REGISTER("register"),
    COMMAND_CHK_VDEVID("check-vdeviceid");

    public final String a_6;

    fi(String name) { a_6 = name; }
}
