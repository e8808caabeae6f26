/*
 * Runnable that passes the shared PushClient.context to dt.a.
 */
package push.tasks;

import com.xiaomi.push.dt;

public final class InitTask implements Runnable {
    @Override
    public void run() {
        dt.a(PushClient.context);
    }
}
