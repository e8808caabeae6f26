/* Part of the backend stand-in (see Backend): the endpoints of one area of the app. */
package backend;

import java.util.Map;

final class Chat {
    private Chat() {
    }

    static void register(Backend b) {
        // The shop behind an IM id (ChatFragment: the sender's identity and the avatar tap). In a team (teamnumber) only
        // the shop the member bound there counts; without a team, the user's own shop. A user without one is refused.
        b.on("api/shop/findhxidshop", c -> {
            String hxid = c.need("hxid", "缺少环信账号");
            Map<String, Object> user = b.db.find("users", "hxid", hxid);
            if (user == null) throw Reply.fail("用户不存在");
            String teamnumber = c.p("teamnumber");
            boolean inTeam = teamnumber != null && b.db.find("teams", "teamnumber", teamnumber) != null;
            Map<String, Object> shop = boundShop(b.db, user, teamnumber);
            if (shop == null && !inTeam) {
                for (Map<String, Object> row : b.db.where("shops", "uid", user.get("id"))) {
                    shop = row;
                    break;
                }
            }
            if (shop == null) throw Reply.fail("该用户没有店铺");
            return shop;
        });
    }

    /** The shop the user bound in the team with this IM group id (teammembers.shopid), or null. */
    private static Map<String, Object> boundShop(Db db, Map<String, Object> user, String teamnumber) {
        if (teamnumber == null || teamnumber.isEmpty()) return null;
        Map<String, Object> team = db.find("teams", "teamnumber", teamnumber);
        if (team == null) return null;
        for (Map<String, Object> member : db.where("teammembers", "teamid", team.get("id"))) {
            Object shopId = member.get("shopid");
            if (String.valueOf(user.get("id")).equals(String.valueOf(member.get("uid"))) && shopId != null
                    && !String.valueOf(shopId).isEmpty()) {
                return db.find("shops", "id", shopId);
            }
        }
        return null;
    }
}
