// Stand-in for a MiPush SDK internal (the SDK ships obfuscated; named as the decompiled push/tasks call it):
// one tiny-data item; d() is its id.
package com.xiaomi.push;

public class hs {
    public String id;

    public String d() { return id; }
}
