// Stand-in for HMS push: a received message; its fields live in a Bundle.
package com.huawei.hms.push;

import android.os.Bundle;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) { this.bundle = bundle == null ? new Bundle() : bundle; }

    public String getMessageId() { return bundle.getString("message_id"); }

    public String getData() { return bundle.getString("data"); }
}
