// Stand-in for MobSDK's com.mob.commons.MOBAPM: the MobAPM product tag and version code.
package com.mob.commons;

public class MOBAPM {
    public static final String sdkTag = "MOBAPM";
    public static final int SDK_VERSION_CODE = 10000;
}
