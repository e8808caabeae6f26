/*
 * Adapts this client to the dr interface. a() returns the stored app secret, and the
 * three-argument a() forwards the message and action type to sendMessageDirect.
 */
package push.tasks;

import android.content.Context;

import com.xiaomi.push.dr;
import com.xiaomi.push.ho;
import com.xiaomi.push.ib;
import com.xiaomi.push.in_2;

public class PushSenderAdapter implements dr {
    public Context context;

    @Override
    public String a() {
        return AppInfoHolder.getInstance(this.context).appInfo.secret;
    }

    public PushSenderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void a(in_2 message, ho actionType, ib info) {
        PushServiceClient.getInstance(this.context).sendMessageDirect(message, actionType, null);
    }
}
