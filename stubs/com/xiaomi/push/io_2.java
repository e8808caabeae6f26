// Stand-in for a MiPush SDK internal (the SDK ships obfuscated; named as the decompiled push/tasks call it):
// a registration packet.
package com.xiaomi.push;

public class io_2 {
    public String id, appId, appKey, packageName, secret, appVersion, sdkVersionName, deviceId, extra, imeiMd5, deviceIdExtra;
    public int appVersionCode, sdkVersionCode, spaceId = -1;
    public ic reason;

    public io_2 a(String v) { id = v; return this; }
    public io_2 b(String v) { appId = v; return this; }
    public io_2 e(String v) { appKey = v; return this; }
    public io_2 d(String v) { packageName = v; return this; }
    public io_2 f(String v) { secret = v; return this; }
    public io_2 c(String v) { appVersion = v; return this; }
    public io_2 b(int v) { appVersionCode = v; return this; }
    public io_2 h(String v) { sdkVersionName = v; return this; }
    public io_2 a(int v) { sdkVersionCode = v; return this; }
    public io_2 i(String v) { deviceId = v; return this; }
    public io_2 a(ic v) { reason = v; return this; }
    public io_2 g(String v) { extra = v; return this; }
    public io_2 k(String v) { imeiMd5 = v; return this; }
    public io_2 j(String v) { deviceIdExtra = v; return this; }
    public io_2 c(int v) { spaceId = v; return this; }
}
