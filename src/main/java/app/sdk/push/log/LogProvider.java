/*
 * Each call returns the one shared Logger for tag MOBPUSH.
 */
package app.sdk.push.log;

import app.sdk.tools.log.Logger;

/**
 * MobPush 日志器
 */
public class LogProvider {

    public static Logger getLogger() {
        return Logger.forTag("MOBPUSH");
    }
}
