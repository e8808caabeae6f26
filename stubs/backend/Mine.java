/*
 * Part of the backend stand-in (see Backend): the main screen and the Mine tab. Order counts of the signed-in user
 * (table "orders", filled by the order endpoints: uid, shopid, state "0" unpaid until payendtimestamp, "1" paid,
 * "2" shipped, "3" received, isdel "1" deleted) and the version check (table "versions": versionno, doc, ismust "1"/"0", url; rows come from
 * a test or the README). The apk behind url is served by the upload store: PUT <base>/oss/<key>.
 * getByToken is SignIn's.
 */
package backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Mine {
    private Mine() {
    }

    static void register(Backend b) {
        // OrderNumBean: the buyer's orders by state, and orders of the user's own shops waiting to be shipped.
        b.on("api/orders/orderscount", c -> {
            Map<String, Object> user = c.user();
            String uid = String.valueOf(user.get("id"));
            List<Map<String, Object>> shops = b.db.where("shops", "uid", uid);
            Map<String, Object> counts = new LinkedHashMap<>();
            counts.put("waitpay", count(b, row -> uid.equals(String.valueOf(row.get("uid"))), "0"));
            counts.put("waitsend", count(b, row -> uid.equals(String.valueOf(row.get("uid"))), "1"));
            counts.put("waitreceive", count(b, row -> uid.equals(String.valueOf(row.get("uid"))), "2"));
            counts.put("waitcomment", count(b, row -> uid.equals(String.valueOf(row.get("uid"))), "3"));
            counts.put("shopwaitsend", count(b, row -> {
                for (Map<String, Object> shop : shops) {
                    if (String.valueOf(shop.get("id")).equals(String.valueOf(row.get("shopid")))) return true;
                }
                return false;
            }, "1"));
            return counts;
        });
        // VersionBean (not the usual envelope): error "1" with the newest version above the app's, else error "0".
        b.on("api/pub/version/checkversion", c -> {
            String current = c.need("versionno", "缺少版本号");
            Map<String, Object> newest = null;
            for (Map<String, Object> row : b.db.table("versions")) {
                String versionno = String.valueOf(row.get("versionno"));
                if (compare(versionno, current) > 0
                        && (newest == null || compare(versionno, String.valueOf(newest.get("versionno"))) > 0)) {
                    newest = row;
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("error", newest == null ? "0" : "1");
            answer.put("msg", newest == null ? "已是最新版本" : "有新版本");
            if (newest != null) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("versionno", String.valueOf(newest.get("versionno")));
                data.put("doc", newest.get("doc"));
                data.put("ismust", String.valueOf(newest.get("ismust")));
                data.put("url", newest.get("url"));
                answer.put("data", data);
            }
            throw Reply.raw(answer);
        });
    }

    private static int count(Backend b, java.util.function.Predicate<Map<String, Object>> mine, String state) {
        return b.db.where("orders", row -> mine.test(row) && state.equals(String.valueOf(row.get("state")))
                && !"1".equals(String.valueOf(row.get("isdel"))) && !lapsed(row)).size();
    }

    /** An unpaid order past its pay deadline is cancelled (Orders marks it so when it next reads it), not waiting. */
    private static boolean lapsed(Map<String, Object> row) {
        try {
            return "0".equals(String.valueOf(row.get("state")))
                    && Long.parseLong(String.valueOf(row.get("payendtimestamp"))) < System.currentTimeMillis();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Compares version numbers part by part ("1.10" > "1.9"); a part that is not a number counts as 0. */
    static int compare(String a, String b) {
        String[] x = a.trim().split("\\.");
        String[] y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
