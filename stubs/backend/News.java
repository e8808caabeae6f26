/*
 * Part of the backend stand-in (see Backend): platform news, agent goods, agent applications and notices.
 * Tables:
 * - "news" (PlatformNewsBean fields + "area", the province; no area = every province): types "0" is a rich-text
 *   item (doc), the top banner; types "1" an agent-goods item, the paged list.
 * - "agentgoods" (AgentGoodBean fields + "newid", the news item they belong to).
 * - "notices" (PlatformNotificationBean fields + "uid", the receiver, no uid = every user, and "isread" "0"/"1"):
 *   noticetypes "1" banner notices, "0" list notices. A join application (types "5", val6 "0" pending) also holds
 *   "teamid" (teams row id) and "applyuid" (users row id of the applicant; val1 is read when absent).
 */
package backend;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class News {
    private News() {
    }

    static void register(Backend b) {
        b.on("api/news/list", c -> {
            String types = c.need("types", "缺少类型");
            String area = c.p("area");
            List<Map<String, Object>> rows = b.db.where("news", row -> types.equals(String.valueOf(row.get("types")))
                    && (row.get("area") == null || String.valueOf(row.get("area")).equals(area)));
            Collections.reverse(rows);
            return "0".equals(types) ? rows : c.page(rows, 20);
        });
        b.on("api/news/findbyid", c -> {
            Map<String, Object> news = b.db.find("news", "id", c.p("id"));
            if (news == null) throw Reply.fail("资讯不存在");
            return b.db.where("agentgoods", "newid", news.get("id"));
        });
        b.on("api/shopapply/applyagent", c -> {
            Map<String, Object> user = c.user();
            Map<String, Object> news = b.db.find("news", "id", c.p("newid"));
            if (news == null) throw Reply.fail("资讯不存在");
            String logo = c.need("shoplogo", "请上传店铺头像");
            String name = c.need("shopname", "请输入店铺名称");
            String address = c.need("address", "请选择店铺地区");
            String info = c.need("addressinfo", "请输入店铺详细地址");
            String now = String.valueOf(System.currentTimeMillis());
            Map<String, Object> shop = b.db.insert("shops", "addtime", now, "uptime", now, "uid", String.valueOf(user.get("id")),
                    "shopname", name, "shoptypes", "1", "shoplogo", logo, "shoptypeone", null, "shoptypetwo", null,
                    "address", address, "addressinfo", info, "shopstate", "1", "score", "5", "shoplevel", "1",
                    "totaltrade", "0", "sendarea", address, "hxid", user.get("hxid"), "newid", String.valueOf(news.get("id")));
            // The agent shop sells the news item's goods at the factory's suggested price.
            for (Map<String, Object> good : b.db.where("agentgoods", "newid", news.get("id"))) {
                b.db.insert("products", "addtime", now, "uptime", now, "uid", String.valueOf(user.get("id")),
                        "shopid", String.valueOf(shop.get("id")), "name", good.get("name"), "price", good.get("price"),
                        "sums", good.get("sums"), "info", good.get("info"), "img", good.get("img"),
                        "imginfo", good.get("imginfo"), "sendprice", "0", "state", "1", "score", "5", "salenum", "0",
                        "factoryprosid", String.valueOf(good.get("id")), "newid", String.valueOf(news.get("id")),
                        "agentprice", good.get("price"), "param", new ArrayList<>());
            }
            user.put("tid", "1");
            return null;
        });
        b.on("api/notice/list", c -> {
            Object uid = c.user().get("id");
            String types = c.p("noticetypes") == null ? "0" : c.p("noticetypes");
            List<Map<String, Object>> rows = b.db.where("notices", row -> types.equals(String.valueOf(row.get("noticetypes")))
                    && (row.get("uid") == null || String.valueOf(row.get("uid")).equals(String.valueOf(uid))));
            Collections.reverse(rows);
            return c.p("page") == null ? rows : c.page(rows, 20);
        });
        b.on("api/notice/onekeyread", c -> {
            Object uid = c.user().get("id");
            int read = 0;
            for (Map<String, Object> row : b.db.where("notices", "uid", uid)) {
                if (!"1".equals(row.get("isread"))) read++;
                row.put("isread", "1");
            }
            return read;
        });
        b.on("api/teamusers/checkenterapply", c -> {
            Map<String, Object> user = c.user();
            Map<String, Object> notice = b.db.find("notices", "id", c.p("noticeid"));
            if (notice == null || !String.valueOf(user.get("id")).equals(String.valueOf(notice.get("uid")))
                    || !"5".equals(String.valueOf(notice.get("types")))) {
                throw Reply.fail("申请不存在");
            }
            String state = c.p("state");
            if (!"1".equals(state) && !"2".equals(state)) throw Reply.fail("审核状态错误");
            if (!"0".equals(String.valueOf(notice.get("val6")))) throw Reply.fail("该申请已处理");
            Map<String, Object> team = b.db.find("teams", "id", notice.get("teamid"));
            Object applyUid = notice.get("applyuid") != null ? notice.get("applyuid") : notice.get("val1");
            Map<String, Object> applicant = b.db.find("users", "id", applyUid);
            if (team == null || applicant == null) throw Reply.fail("申请不存在");
            if ("1".equals(state)) {
                Teams.addMember(b, team, applicant);
            }
            notice.put("val6", state);
            return null;
        });
    }
}
