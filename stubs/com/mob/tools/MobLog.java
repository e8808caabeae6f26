// Stand-in for MobTools' MobLog: the shared MobTools logger.
package com.mob.tools;

import com.mob.tools.log.NLog;

public class MobLog {
    private static final NLog INSTANCE = new NLog("MOBTOOLS");

    public static NLog getInstance() { return INSTANCE; }
}
