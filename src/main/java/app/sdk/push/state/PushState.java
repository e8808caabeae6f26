/*
 * Process-wide push-stopped flag; volatile so a value set on one thread is seen by readers on
 * others.
 */
package app.sdk.push.state;

/**
 * 推送服务开关状态
 */
public class PushState {

    private static volatile boolean stopped;

    public static boolean isPushServiceStopped() {
        return stopped;
    }

    public static void setPushServiceStopped(boolean value) {
        stopped = value;
    }
}
