// Stand-in for a MiPush SDK internal (the SDK ships obfuscated; named as the decompiled push/tasks call it):
// meta info attached to a sent packet (nothing is read from it here).
package com.xiaomi.push;

public class ib {
}
