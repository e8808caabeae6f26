// Stand-in for a MiPush SDK internal (the SDK ships obfuscated; named as the decompiled push/tasks call it):
// the sender that direct messages go through: a() is the app secret.
package com.xiaomi.push;

public interface dr {
    String a();

    void a(in_2 message, ho actionType, ib metaInfo);
}
