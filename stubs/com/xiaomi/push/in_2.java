// Stand-in for a MiPush SDK internal (the SDK ships obfuscated; named as the decompiled push/tasks call it):
// a notification packet: id, app id, type, ack flag and the extra map (field a_11). The SDK's
// name is "in", a Java keyword, hence in_2.
package com.xiaomi.push;

import java.util.HashMap;
import java.util.Map;

public class in_2 {
    public String id;
    public String appId;
    public String type;
    public boolean requireAck = true;
    public Map<String, String> a_11;

    public in_2 a(String v) { id = v; return this; }
    public in_2 b(String v) { appId = v; return this; }
    public in_2 c(String v) { type = v; return this; }
    public in_2 a(boolean v) { requireAck = v; return this; }
    public in_2 a(Map<String, String> v) { a_11 = v; return this; }

    public Map<String, String> a_6() {
        if (a_11 == null) a_11 = new HashMap<>();
        return a_11;
    }
}
