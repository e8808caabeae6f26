// Stand-in for a MiPush SDK internal (the SDK ships obfuscated; named as the decompiled push/tasks call it):
// why a registration is sent.
package com.xiaomi.push;

public enum ic { Init }
