/*
 * PushLog forwards each logged message here once LogSetup installs it.
 */
package push.logging;

/**
 * 推送日志的去向（由应用提供）
 */
public interface LogSink {
    void setTag(String tag);

    void log(String content);

    void log(String content, Throwable t);
}
