/*
 * Logger shared per tag: forTag and create return one cached instance, and every level method
 * builds its text and calls log(priority, type, msg). log hands the text to output when set, else
 * to the Android system log, with a null tag printed as MobSDK.
 */
package app.sdk.tools.log;

import android.util.Log;

import com.mob.tools.log.NLog;

import java.util.HashMap;
import java.util.Locale;

import app.sdk.base.log.LogOutput;

/**
 * SDK 日志器（Mob NLog 的扩展）：按标签共享一个实例，优先级沿用 android.util.Log 的 2~7。
 * 设置了 output 时日志交给 output，否则写入系统日志。
 */
public class Logger extends NLog {

    /**
     * Guarded by its own monitor in forTag; HashMap accepts a null key, so all untagged callers
     * share one instance.
     */
    private static final HashMap<String, Logger> LOGGERS = new HashMap<>();

    private final String tag;
    /** 日志输出，可由各 SDK 替换 */
    public LogOutput output;

    public Logger() {
        this(null);
    }

    public Logger(String tag) {
        super(tag);
        this.tag = tag;
    }

    /** 取标签对应的共享日志器，没有时创建 */
    public static Logger forTag(String tag) {
        synchronized (LOGGERS) {
            Logger logger = LOGGERS.get(tag);
            if (logger == null) {
                logger = new Logger(tag);
                LOGGERS.put(tag, logger);
            }
            return logger;
        }
    }

    public static Logger create(String tag) {
        return forTag(tag);
    }

    public String getTag() {
        return tag == null ? "MobSDK" : tag;
    }

    @Override
    public int log(int priority, int type, String msg) {
        // A null message is printed as the text null, since Log.println rejects a null message.
        String text = msg == null ? "null" : msg;
        if (output != null) {
            output.write(getTag(), priority, type, text);
            // Returns 0 because output reports no byte count, unlike Log.println.
            return 0;
        }
        return Log.println(priority, getTag(), text);
    }

    public int write(int priority, int type, String msg) {
        return log(priority, type, msg);
    }

    public void log(String msg) {
        log(Log.INFO, 0, msg);
    }

    /** 带子标签和若干内容，内容以空格连接 */
    public void log(String subTag, Object... args) {
        // E.g. log("net", 200, null) yields net 200 null; a null subTag starts empty, leaving a
        // leading space.
        StringBuilder sb = new StringBuilder(subTag == null ? "" : subTag);
        if (args != null) {
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
        }
        log(Log.INFO, 0, sb.toString());
    }

    public void logError(String msg) {
        log(Log.ERROR, 0, msg);
    }

    public void debug(String msg) {
        log(Log.DEBUG, 0, msg);
    }

    public void debug(String subTag, String msg) {
        log(Log.DEBUG, 0, subTag + " " + msg);
    }

    public void debugThrowable(String subTag, String msg, Throwable t) {
        log(Log.DEBUG, 0, subTag + " " + msg + "\n" + formatThrowable(t));
    }

    public void info(String msg) {
        log(Log.INFO, 0, msg);
    }

    public void info(String subTag, String msg) {
        log(Log.INFO, 0, subTag + " " + msg);
    }

    public void infoFormat(String format, Object... args) {
        // Locale.US fixes number formatting, e.g. the decimal point, whatever the device locale.
        log(Log.INFO, 0, String.format(Locale.US, format, args));
    }

    public void warn(String msg) {
        log(Log.WARN, 0, msg);
    }

    public void warn(String subTag, String msg) {
        log(Log.WARN, 0, subTag + " " + msg);
    }

    public void errorFormat(Throwable t, String format, Object... args) {
        // Message and stack trace go out in one log call, joined by a newline.
        log(Log.ERROR, 0, String.format(Locale.US, format, args) + "\n" + formatThrowable(t));
    }

    public String formatThrowable(Throwable t) {
        // formatThrowable and stackTraceOf both return the inherited getStackTraceString result.
        return getStackTraceString(t);
    }

    public String stackTraceOf(Throwable t) {
        return getStackTraceString(t);
    }
}
