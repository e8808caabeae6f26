/*
 * Config listener that passes the context it was built with to fc.a_6 on every onChanged call.
 */
package push.tasks;

import android.content.Context;

import com.xiaomi.push.fc;

import push.service.OnlineConfig;

public final class PushServiceStartTask extends OnlineConfig.ConfigListener {
    public final Context appContext;

    public PushServiceStartTask(int id, String name, Context context) {
        super(id, name);
        this.appContext = context;
    }

    @Override
    public void onChanged() {
        fc.a_6(this.appContext);
    }
}
