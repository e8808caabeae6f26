// Stand-in for the Hyphenate (Easemob) IM SDK: which push channels to use, with their app ids. The
// Builder's fields c (Huawei app id), j (vivo app id), k (vivo api key) and l (the enabled channels) keep
// these names because com.hyphenate.easeui.utils.EMPushConfigHelper writes them by reflection.
package com.hyphenate.push;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class EMPushConfig {
    private final String hwAppId;
    private final String vivoAppId;
    private final String vivoApiKey;
    private final List<EMPushType> enabledPushTypes;

    private EMPushConfig(Builder b) {
        hwAppId = b.c;
        vivoAppId = b.j;
        vivoApiKey = b.k;
        enabledPushTypes = new ArrayList<>(b.l);
    }

    public static class Builder {
        private final Context context;
        private String c;
        private String j;
        private String k;
        private final ArrayList<EMPushType> l = new ArrayList<>();

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public EMPushConfig build() { return new EMPushConfig(this); }
        private void add(EMPushType type) { if (!l.contains(type)) l.add(type); }

        private String meta(String key) {
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle data = info.metaData;
                Object value = data == null ? null : data.get(key);
                return value == null ? null : String.valueOf(value);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
    }

    // For tests: the ids and channels that were configured.
    public String getHwAppId() { return hwAppId; }
    public String getVivoAppId() { return vivoAppId; }
    public List<EMPushType> getEnabledPushTypes() { return new ArrayList<>(enabledPushTypes); }
}
