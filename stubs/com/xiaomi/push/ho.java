// Stand-in for a MiPush SDK internal (the SDK ships obfuscated; named as the decompiled push/tasks call it):
// packet action types.
package com.xiaomi.push;

public enum ho { Registration, Command, Notification }
