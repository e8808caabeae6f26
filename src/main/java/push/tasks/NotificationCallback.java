package push.tasks;

import android.content.Context;

import com.xiaomi.push.fc;
import com.xiaomi.push.hs;

/**
 * Hands each received item unchanged to TinyDataManager.handleTinyData.
 */
public final class NotificationCallback implements fc.a_2 {
    @Override
    public void a(Context context, hs item) {
        TinyDataManager.handleTinyData(context, item);
    }
}
