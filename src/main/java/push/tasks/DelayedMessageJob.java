/*
 * Job that sends the message it was built with as a Notification through sendMessageExtended. Each
 * run first gives the message a fresh id from PacketIds.next(), so a repeated run sends it under a
 * new id. A null message makes run do nothing.
 */
package push.tasks;

import android.content.Context;

import com.xiaomi.push.ai;
import com.xiaomi.push.ho;
import com.xiaomi.push.in_2;

import push.service.PacketIds;

public final class DelayedMessageJob extends ai.a_2 {
    public final in_2 message;
    public final Context context;

    public DelayedMessageJob(in_2 message, Context context) {
        this.message = message;
        this.context = context;
    }

    @Override
    public int a_6() {
        return 22;
    }

    @Override
    public void run() {
        in_2 pending = this.message;
        if (pending != null) {
            pending.a(PacketIds.next());
            PushServiceClient.getInstance(this.context.getApplicationContext()).sendMessageExtended(this.message, ho.Notification, true, null, true);
        }
    }
}
