/*
 * Part of the backend stand-in (see Backend): the account area. Profile (name, avatar, bound phone), login and pay
 * passwords on the "users" rows; feedback and business enquiries ("ideas"); shipping addresses ("addresses": the
 * ListAddressBean fields plus "uid"; at most one default per user).
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Account {
    private Account() {
    }

    static void register(Backend b) {
        b.on("api/user/uppersonaldata", c -> {
            Map<String, Object> user = c.user();
            user.put("name", c.need("name", "请输入昵称"));
            return null;
        });
        b.on("api/user/updateimg", c -> {
            Map<String, Object> user = c.user();
            user.put("img", c.need("img", "请上传头像"));
            return null;
        });
        b.on("api/user/upphone", c -> {
            Map<String, Object> user = c.user();
            String phone = c.need("phone", "请输入手机号");
            Map<String, Object> owner = b.db.find("users", "phone", phone);
            if (owner != null && owner != user) throw Reply.fail("该手机号已注册");
            b.checkCode(phone, "6", c.p("yzm"));
            // The phone is the login name too: the next sign-in uses the new one.
            user.put("phone", phone);
            user.put("loginname", phone);
            return null;
        });
        b.on("api/user/resetpwd", c -> {
            Map<String, Object> user = c.user();
            String old = c.need("oldpwd", "请输入原密码");
            String password = c.need("newpwd", "请输入新密码");
            if (!old.equals(user.get("loginpass"))) throw Reply.fail("原密码错误");
            user.put("loginpass", password);
            return null;
        });
        b.on("api/user/setpaypwd", c -> {
            Map<String, Object> user = c.user();
            if (user.get("paypwd") != null && !"".equals(user.get("paypwd"))) throw Reply.fail("支付密码已设置");
            user.put("paypwd", newPayPassword(c, "paypwd", "paypwd2"));
            return null;
        });
        b.on("api/user/updatepaypwd", c -> {
            Map<String, Object> user = c.user();
            String old = c.need("ypaypwd", "请输入原支付密码");
            if (!old.equals(user.get("paypwd"))) throw Reply.fail("原支付密码错误");
            user.put("paypwd", newPayPassword(c, "paypwd", "paypwd2"));
            return null;
        });
        b.on("api/user/forgetpaypwd", c -> {
            Map<String, Object> user = c.user();
            String password = newPayPassword(c, "pwd", "pwd2");
            b.checkCode(String.valueOf(user.get("phone")), "4", c.p("yzm"));
            user.put("paypwd", password);
            return null;
        });
        b.on("api/pub/idea/ideaadd", c -> {
            Object uid;
            try {
                uid = c.user().get("id");
            } catch (Reply notSignedIn) {
                uid = null;
            }
            // types 0 feedback, 1 business enquiry
            return b.db.insert("ideas", "uid", uid, "phone", c.need("phone", "请输入联系方式"),
                    "info", c.need("info", "请输入内容"), "types", c.p("types") == null ? "0" : c.p("types"),
                    "addtime", String.valueOf(System.currentTimeMillis()));
        });

        // ---- shipping addresses ----
        b.on("api/shipaddress/findbyall", c -> {
            // The screen shows the default apart, above the list: the pages count the other addresses, and the
            // default comes first on page 1 besides them.
            List<Map<String, Object>> rows = addresses(b, c.user());
            Map<String, Object> first = rows.isEmpty() || !"1".equals(rows.get(0).get("isdefault")) ? null : rows.remove(0);
            List<Map<String, Object>> page = c.page(rows, 20);
            if (first != null && c.i("page", 1) <= 1) page.add(0, first);
            return page;
        });
        b.on("api/shipaddress/findisdefault", c -> {
            List<Map<String, Object>> rows = addresses(b, c.user());
            return rows.isEmpty() || !"1".equals(rows.get(0).get("isdefault")) ? null : rows.get(0);
        });
        b.on("api/shipaddress/addshipaddress", c -> {
            Map<String, Object> user = c.user();
            Map<String, Object> fields = new LinkedHashMap<>();
            fill(b, c, user, fields);
            Map<String, Object> row = b.db.insert("addresses", "uid", user.get("id"));
            row.putAll(fields);
            return row;
        });
        b.on("api/shipaddress/upshipaddress", c -> {
            Map<String, Object> user = c.user();
            fill(b, c, user, own(b, c, user));
            return null;
        });
        b.on("api/shipaddress/delshipaddress", c -> {
            Map<String, Object> row = own(b, c, c.user());
            b.db.delete("addresses", r -> r == row);
            return null;
        });
    }

    /** The new pay password from two entries that must match: six digits. */
    private static String newPayPassword(Call c, String first, String second) {
        String password = c.need(first, "请输入支付密码");
        if (!password.equals(c.p(second))) throw Reply.fail("两次输入的支付密码不一致");
        if (!password.matches("\\d{6}")) throw Reply.fail("支付密码为6位数字");
        return password;
    }

    /** The user's addresses, the default first, then in the order added. */
    private static List<Map<String, Object>> addresses(Backend b, Map<String, Object> user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : b.db.where("addresses", "uid", user.get("id"))) {
            if ("1".equals(row.get("isdefault"))) rows.add(0, row);
            else rows.add(row);
        }
        return rows;
    }

    /** The user's address named by "shipaddressid"; refused when it is another's or gone. */
    private static Map<String, Object> own(Backend b, Call c, Map<String, Object> user) {
        Map<String, Object> row = b.db.find("addresses", "id", c.p("shipaddressid"));
        if (row == null || !String.valueOf(user.get("id")).equals(String.valueOf(row.get("uid")))) {
            throw Reply.fail("地址不存在");
        }
        return row;
    }

    /** Sets the address fields from the request; a new default takes the flag from the user's other addresses. */
    private static void fill(Backend b, Call c, Map<String, Object> user, Map<String, Object> row) {
        String name = c.need("name", "请输入收货人姓名");
        String phone = c.need("phone", "请输入收货人联系方式");
        String area = c.need("address", "请选择所在区域");
        String detail = c.need("addressinfo", "请输入详细收货地址");
        String isDefault = "1".equals(c.p("isdefault")) ? "1" : "0";
        if ("1".equals(isDefault)) {
            for (Map<String, Object> other : b.db.where("addresses", "uid", user.get("id"))) other.put("isdefault", "0");
        }
        row.put("name", name);
        row.put("phone", phone);
        row.put("address", area);
        row.put("addressinfo", detail);
        row.put("isdefault", isDefault);
    }
}
