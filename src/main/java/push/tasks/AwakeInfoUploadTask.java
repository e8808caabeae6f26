/*
 * Whenever the online config changes, reads the AwakeInfoUploadWaySwitch value and passes it to
 * es.a(context).a.
 */
package push.tasks;

import android.content.Context;

import com.xiaomi.push.es;
import com.xiaomi.push.ht;

import push.service.OnlineConfig;

public final class AwakeInfoUploadTask extends OnlineConfig.ConfigListener {
    public final Context context;

    public AwakeInfoUploadTask(int id, String name, Context context) {
        super(id, name);
        this.context = context;
    }

    @Override
    public void onChanged() {
        // If the config has no value for the switch key, 0 is passed instead.
        es.a(this.context).a(OnlineConfig.getInstance(this.context).getInt(ht.AwakeInfoUploadWaySwitch.a(), 0));
    }
}
