/*
 * Sends a client_info_update notification with device fields. It is sent only when l_2.d() is
 * false and either i_2.f returns non-null or au's a() check is true. Fields are put through
 * update.a_6(), and au.a(...).a also receives that map before sending.
 */
package push.tasks;

import android.text.TextUtils;

import com.xiaomi.push.au;
import com.xiaomi.push.bf;
import com.xiaomi.push.ho;
import com.xiaomi.push.in_2;

import common.util.StringUtils;

import push.service.PacketIds;

import java.util.HashMap;

public final class UploadDeviceInfoTask implements Runnable {
    @Override
    public void run() {
        if (!com.xiaomi.push.l_2.d() && (com.xiaomi.push.i_2.f(PushClient.context) != null || au.a(PushClient.context).a())) {
            in_2 update = new in_2();
            update.b(AppInfoHolder.getInstance(PushClient.context).appInfo.appId);
            update.c("client_info_update");
            update.a(PacketIds.next());
            update.a(new HashMap());
            String rawId = com.xiaomi.push.i_2.f(PushClient.context);
            String str = "";
            // imei_md5 is bf.a of the i_2.f value, optionally followed by a comma and i_2.h. i_2.h
            // is appended only when the first part is non-empty. Example: an empty i_2.f with a
            // non-empty i_2.h adds no imei_md5 key.
            if (!TextUtils.isEmpty(rawId)) {
                StringBuilder builder = StringUtils.builder(str);
                builder.append(bf.a(rawId));
                str = builder.toString();
            }
            String extraId = com.xiaomi.push.i_2.h(PushClient.context);
            if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(extraId)) {
                str = StringUtils.concat(str, ",", extraId);
            }
            if (!TextUtils.isEmpty(str)) {
                update.a_6().put("imei_md5", str);
            }
            au.a(PushClient.context).a(update.a_6());
            int spaceId = com.xiaomi.push.i_2.a();
            // space_id is added only for non-negative i_2.a() results, as a decimal string.
            if (spaceId >= 0) {
                update.a_6().put("space_id", Integer.toString(spaceId));
            }
            PushServiceClient.getInstance(PushClient.context).sendMessage(update, ho.Notification, false, null);
        }
    }
}
