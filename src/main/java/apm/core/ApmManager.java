/*
 * Provides one lazily built logger for the APM SDK tag; loading this class also starts an
 * ApmInitThread.
 */
package apm.core;

import com.mob.commons.MOBAPM;

import apm.lifecycle.ApmInitThread;
import sdk.kit.commons.config.ShareConfig;
import app.sdk.tools.log.Logger;

public class ApmManager {

    public static Logger instance;

    static {
        new ApmInitThread().start();
    }


    /** 获取日志器 */
    public static Logger getInstance() {
        // Double-checked locking makes the config registration and logger creation run once,
        // before the logger is handed out.
        if (instance == null) {
            synchronized (ApmManager.class) {
                if (instance == null) {
                    ShareConfig.getInstance().register(MOBAPM.sdkTag, MOBAPM.SDK_VERSION_CODE);
                    instance = Logger.forTag(MOBAPM.sdkTag);
                }
            }
        }
        return instance;
    }
}
