// Stand-in for a MiPush SDK internal (the SDK ships obfuscated; named as the decompiled push/tasks call it):
// a command packet: id, app id, command and its arguments.
package com.xiaomi.push;

import java.util.List;

public class ii {
    public String id;
    public String appId;
    public String cmdName;
    public List<String> cmdArgs;

    public ii a(String v) { id = v; return this; }
    public ii b(String v) { appId = v; return this; }
    public ii c(String v) { cmdName = v; return this; }
    public ii a(List<String> v) { cmdArgs = v; return this; }
}
