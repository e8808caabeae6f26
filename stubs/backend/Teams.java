/*
 * Part of the backend stand-in (see Backend): groups (teams) and their members.
 *
 * "teams" rows carry GroupInfoBean / GroupBean fields (id, teamnumber, teamname, teamimg, teamaddress,
 * teamaddressinfo, teamnotice, teamadminid = owner uid, addtime, uptime) plus shopid (the owner's shop).
 * The team number is also the id of the team's IM group, owned by the owner's hxid.
 * "teammembers" rows carry GroupMemberBean / InfoInGroupBean fields (teamid, teamnumber, uid, hxid, uname, uimg,
 * utid "1" = has a shop in the group, shopid, shopstate, isteamadmin "1" = owner, state, addtime, uptime).
 * A join or shop-bind application is a "notices" row for the owner (uid = owner id) of types "5" as
 * NotificationAdapter reads it: val2 shop (or user) name, val3 industry, val4 group name, val6 "0" pending, val7
 * shop logo (or avatar); val1 = applicant uid, val5 = team id; also teamid, applyuid and, for a shop bind, shopid.
 * Approving it (api/teamusers/checkenterapply, news area) calls addMember.
 */
package backend;

import com.hyphenate.chat.EMServer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

final class Teams {
    private Teams() {
    }

    static void register(Backend b) {
        // Build a group: the caller's shop becomes the owner's shop; the IM group is made at once.
        b.on("api/team/applyteam", c -> {
            Map<String, Object> user = c.user();
            String img = c.need("teamimg", "请上传群组头像");
            String name = c.need("teamname", "请填写群组名称");
            String address = c.need("teamaddress", "请选择群组地址");
            String info = c.need("teamaddressinfo", "请填写群组详细地址");
            Map<String, Object> shop = ownShop(b, user, c.p("shopid"));
            String now = now();
            Map<String, Object> team = b.db.insert("teams", "teamname", name, "teamimg", img, "teamaddress", address,
                    "teamaddressinfo", info, "teamnotice", "", "teamadminid", str(user.get("id")),
                    "shopid", str(shop.get("id")), "addtime", now, "uptime", now);
            team.put("teamnumber", String.valueOf(100000 + (int) team.get("id")));
            EMServer.get().createGroup(str(team.get("teamnumber")), name, address + info, str(user.get("hxid")));
            Map<String, Object> owner = memberRow(b, team, user);
            owner.put("isteamadmin", "1");
            bindShop(owner, shop);
            return team;
        });
        // Find groups: types 1 by area (paged, 20 a page), types 0 by number.
        b.on("api/team/searchteam", c -> {
            if ("0".equals(c.p("types"))) {
                Map<String, Object> team = b.db.find("teams", "teamnumber", c.need("teamnumber", "请输入群编号"));
                if (team == null) throw Reply.fail("没有找到该群");
                return team;
            }
            String area = c.need("teamaddress", "请输入地址");
            return c.page(b.db.where("teams", t -> str(t.get("teamaddress")).contains(area)), 20);
        });
        b.on("api/team/findbyid", c -> team(b, "teamnumber", c.p("teamno")));
        // Apply to join: a notice for the owner, approved through the notifications.
        b.on("api/teamusers/applyjointeam", c -> {
            Map<String, Object> user = c.user();
            Map<String, Object> team = team(b, "id", c.p("teamid"));
            if (member(b, team, user) != null) throw Reply.fail("您已在该群中");
            if (pending(b, team, user, false)) throw Reply.fail("已申请，请等待群主审核");
            List<Map<String, Object>> shops = b.db.where("shops", "uid", user.get("id"));
            Map<String, Object> shop = shops.isEmpty() ? null : shops.get(0);
            application(b, team, user, shop, "入群申请", "申请加入");
            return null;
        });
        // A member asks to bind one of their shops in the group; the owner reviews it like a join.
        b.on("api/teamusers/applyshopbindteam", c -> {
            Map<String, Object> user = c.user();
            Map<String, Object> team = team(b, "id", c.p("teamid"));
            if (member(b, team, user) == null) throw Reply.fail("您不在该群中");
            Map<String, Object> shop = ownShop(b, user, c.p("shopid"));
            if (pending(b, team, user, true)) throw Reply.fail("已申请，请等待群主审核");
            application(b, team, user, shop, "店铺入驻申请", "申请入驻");
            return null;
        });
        b.on("api/teamusers/findmineinteam", c -> {
            Map<String, Object> me = member(b, team(b, "teamnumber", c.p("teamnumber")), c.user());
            if (me == null) throw Reply.fail("您不在该群中");
            return me;
        });
        b.on("api/team/upteamname", c -> {
            Map<String, Object> team = owned(b, c, team(b, "id", c.p("teamid")), "只有群主才能修改群名称");
            String name = c.need("teamname", "请输入群名称");
            team.put("teamname", name);
            team.put("uptime", now());
            EMServer.get().updateGroup(str(team.get("teamnumber")), name, null);
            return null;
        });
        b.on("api/team/upteamnotice", c -> {
            Map<String, Object> team = owned(b, c, team(b, "id", c.p("teamid")), "只有群主才能修改群公告");
            team.put("teamnotice", c.p("teamnotice") == null ? "" : c.p("teamnotice"));
            team.put("uptime", now());
            return null;
        });
        // Members, owner first, then in the order they joined; 50 a page.
        b.on("api/teamusers/teamuserslist", c -> {
            Map<String, Object> team = team(b, "id", c.p("teamid"));
            List<Map<String, Object>> rows = b.db.where("teammembers", "teamid", team.get("id"));
            rows.sort((x, y) -> "1".equals(y.get("isteamadmin")) ? 1 : "1".equals(x.get("isteamadmin")) ? -1 : 0);
            return c.page(rows, 50);
        });
        // The owner removes members (hxids, comma-separated) with a reason; each gets a notice.
        b.on("api/teamusers/delteamusers", c -> {
            Map<String, Object> team = owned(b, c, team(b, "teamnumber", c.p("teamnumber")), "只有群主才能移除群成员");
            String cause = c.need("delcause", "请输入删除群成员理由！");
            for (String hxid : c.need("hxidlist", "请选择群成员").split(",")) {
                Map<String, Object> user = b.db.find("users", "hxid", hxid.trim());
                Map<String, Object> row = user == null ? null : member(b, team, user);
                if (row == null) throw Reply.fail("该用户不在群中");
                if ("1".equals(row.get("isteamadmin"))) throw Reply.fail("不能移除群主");
                leave(b, team, row);
                b.db.insert("notices", "uid", user.get("id"), "title", "移出群通知", "img", team.get("teamimg"),
                        "doc", "您已被移出“" + team.get("teamname") + "”，原因：“" + cause + "”",
                        "addtime", now(), "noticetypes", "0", "types", "4", "teamid", team.get("id"));
            }
            return null;
        });
        b.on("api/teamusers/quitteam", c -> {
            Map<String, Object> team = team(b, "teamnumber", c.p("teamnumber"));
            Map<String, Object> row = member(b, team, c.user());
            if (row == null) throw Reply.fail("您不在该群中");
            if ("1".equals(row.get("isteamadmin"))) throw Reply.fail("群主不能退出群，请解散该群");
            leave(b, team, row);
            return null;
        });
        b.on("api/teamusers/dissolveteam", c -> {
            Map<String, Object> team = owned(b, c, team(b, "teamnumber", c.p("teamnumber")), "只有群主才能解散群");
            b.db.delete("teammembers", r -> Objects.equals(str(r.get("teamid")), str(team.get("id"))));
            b.db.delete("teams", t -> t == team);
            EMServer.get().destroyGroup(str(team.get("teamnumber")));
            return null;
        });
        // The owner puts another of their shops in the group.
        b.on("api/teamusers/changeshop", c -> {
            Map<String, Object> user = c.user();
            Map<String, Object> team = owned(b, c, team(b, "teamnumber", c.p("teamnumber")), "只有群主才能直接更换店铺");
            Map<String, Object> shop = ownShop(b, user, c.p("shopid"));
            bindShop(member(b, team, user), shop);
            team.put("shopid", str(shop.get("id")));
            return null;
        });
    }

    /**
     * Makes the user a member of the team (and of its IM group); an approved shop-bind application of this user
     * for this team puts that shop in the group. Returns the member row. Called by the approval of a notice.
     */
    static Map<String, Object> addMember(Backend b, Map<String, Object> team, Map<String, Object> user) {
        Map<String, Object> row = member(b, team, user);
        if (row == null) {
            row = memberRow(b, team, user);
            EMServer.get().addMember(str(team.get("teamnumber")), str(user.get("hxid")));
        }
        // The latest shop application of this user for this team that was not denied.
        Map<String, Object> shop = null;
        for (Map<String, Object> n : b.db.where("notices", "applyuid", user.get("id"))) {
            if (str(n.get("teamid")).equals(str(team.get("id"))) && n.get("shopid") != null && !"2".equals(n.get("val6"))) {
                shop = b.db.find("shops", "id", n.get("shopid"));
            }
        }
        if (shop != null) bindShop(row, shop);
        return row;
    }

    private static Map<String, Object> memberRow(Backend b, Map<String, Object> team, Map<String, Object> user) {
        String now = now();
        return b.db.insert("teammembers", "teamid", str(team.get("id")), "teamnumber", team.get("teamnumber"),
                "uid", str(user.get("id")), "hxid", user.get("hxid"), "uname", user.get("name"), "uimg", user.get("img"),
                "utid", "0", "shopid", null, "shopstate", null, "isteamadmin", "0", "state", "1",
                "addtime", now, "uptime", now);
    }

    private static void bindShop(Map<String, Object> row, Map<String, Object> shop) {
        row.put("utid", "1");
        row.put("shopid", str(shop.get("id")));
        row.put("shopstate", shop.get("shopstate") == null ? "0" : str(shop.get("shopstate")));
        row.put("uptime", now());
    }

    private static void leave(Backend b, Map<String, Object> team, Map<String, Object> row) {
        b.db.delete("teammembers", r -> r == row);
        EMServer.get().removeMember(str(team.get("teamnumber")), str(row.get("hxid")));
    }

    private static void application(Backend b, Map<String, Object> team, Map<String, Object> user,
                                    Map<String, Object> shop, String title, String verb) {
        String who = shop == null ? str(user.get("name")) : str(shop.get("shopname"));
        Map<String, Object> notice = b.db.insert("notices", "uid", Integer.parseInt(str(team.get("teamadminid"))),
                "title", title, "img", shop == null ? user.get("img") : shop.get("shoplogo"),
                "doc", "“" + who + "”" + verb + "“" + team.get("teamname") + "”", "addtime", now(),
                "noticetypes", "0", "types", "5", "val1", str(user.get("id")), "val2", who,
                "val3", shop == null ? "" : shop.get("shoptypeonename"), "val4", team.get("teamname"),
                "val5", str(team.get("id")), "val6", "0",
                "val7", shop == null ? user.get("img") : shop.get("shoplogo"),
                "teamid", str(team.get("id")), "applyuid", str(user.get("id")));
        if ("店铺入驻申请".equals(title)) notice.put("shopid", str(shop.get("id")));
    }

    /** Whether this user has an application for this team still waiting (a shop bind or a join). */
    private static boolean pending(Backend b, Map<String, Object> team, Map<String, Object> user, boolean shopBind) {
        for (Map<String, Object> n : b.db.where("notices", "applyuid", str(user.get("id")))) {
            if (str(n.get("teamid")).equals(str(team.get("id"))) && "0".equals(n.get("val6"))
                    && (n.get("shopid") != null) == shopBind) return true;
        }
        return false;
    }

    private static Map<String, Object> team(Backend b, String field, String value) {
        Map<String, Object> team = value == null ? null : b.db.find("teams", field, value);
        if (team == null) throw Reply.fail("该群不存在或已解散");
        return team;
    }

    private static Map<String, Object> member(Backend b, Map<String, Object> team, Map<String, Object> user) {
        for (Map<String, Object> row : b.db.where("teammembers", "teamid", team.get("id"))) {
            if (str(row.get("uid")).equals(str(user.get("id")))) return row;
        }
        return null;
    }

    /** The team if the caller owns it; refused with msg otherwise. */
    private static Map<String, Object> owned(Backend b, Call c, Map<String, Object> team, String msg) {
        if (!str(team.get("teamadminid")).equals(str(c.user().get("id")))) throw Reply.fail(msg);
        return team;
    }

    /** One of the user's own shops; refused otherwise. */
    private static Map<String, Object> ownShop(Backend b, Map<String, Object> user, String shopId) {
        Map<String, Object> shop = shopId == null ? null : b.db.find("shops", "id", shopId);
        if (shop == null || !str(shop.get("uid")).equals(str(user.get("id")))) throw Reply.fail("请选择您的店铺");
        return shop;
    }

    private static String str(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) return String.valueOf(((Double) value).longValue());
        return value == null ? "" : String.valueOf(value);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
