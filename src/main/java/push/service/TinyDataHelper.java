/*
 * Packs item strings greedily into comma-joined packets, counting each item as its length plus one
 * for the separator.
 */
package push.service;

import android.text.TextUtils;

import com.xiaomi.push.hs;
import com.xiaomi.push.in_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 把小数据项打包成通知包，每包内容不超过 maxSize 个字符
 */
public class TinyDataHelper {

    public static final String TYPE = "tiny_data_upload";

    public static List<in_2> pack(List<hs> items, String packageName, String appId, int maxSize) {
        ArrayList<in_2> packets = new ArrayList<>();
        ArrayList<String> ids = new ArrayList<>();
        int size = 0;
        for (hs item : items) {
            String id = item == null ? null : item.d();
            // Null items, and items whose d() is null, are skipped.
            if (id == null) {
                continue;
            }
            // A packet is closed only when it is non-empty, so an item longer than maxSize still
            // gets a packet of its own. E.g. with maxSize 10 and items abcd, efgh, ij, the size
            // runs 5, then 10; ij would make 13 > 10, so it starts a second packet.
            if (!ids.isEmpty() && size + id.length() + 1 > maxSize) {
                packets.add(packet(ids, packageName, appId));
                ids = new ArrayList<>();
                size = 0;
            }
            ids.add(id);
            size += id.length() + 1;
        }
        if (!ids.isEmpty()) {
            packets.add(packet(ids, packageName, appId));
        }
        return packets;
    }

    private static in_2 packet(List<String> ids, String packageName, String appId) {
        in_2 packet = new in_2();
        packet.a(PacketIds.next());
        packet.b(appId);
        packet.c(TYPE);
        HashMap<String, String> extra = new HashMap<>();
        extra.put("pkg", packageName);
        extra.put("items", TextUtils.join(",", ids));
        packet.a(extra);
        return packet;
    }
}
