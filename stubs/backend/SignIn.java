/*
 * Part of the backend stand-in (see Backend): users, SMS codes and sign-in. A user row holds the LoginBean fields;
 * each user gets a token and an IM account (hxid, password Backend.IM_PASSWORD) on the IM server stand-in.
 * SMS purposes (tid): 1 register, 2 code login, 3 forgot password, 4 forgot pay password, 5 bind a phone after
 * WeChat sign-in, 6 change the bound phone.
 */
package backend;

import com.hyphenate.chat.EMServer;

import java.util.Map;
import java.util.UUID;

final class SignIn {
    private SignIn() {
    }

    static void register(Backend b) {
        b.on("api/pub/msg/sendmessage", c -> {
            String phone = c.need("phone", "请输入手机号");
            String tid = c.need("tid", "缺少短信类型");
            boolean known = b.db.find("users", "phone", phone) != null;
            if (("1".equals(tid) || "6".equals(tid)) && known) throw Reply.fail("该手机号已注册");
            if (("2".equals(tid) || "3".equals(tid)) && !known) throw Reply.fail("该手机号未注册");
            b.sendCode(phone, tid);
            return null;
        });
        b.on("api/login/commonlogin", c -> {
            String phone = c.need("loginname", "请输入手机号");
            Map<String, Object> user = b.db.find("users", "phone", phone);
            if ("1".equals(c.p("types"))) {
                b.checkCode(phone, "2", c.p("yzm"));
                if (user == null) throw Reply.fail("该手机号未注册");
            } else if (user == null || !String.valueOf(user.get("loginpass")).equals(c.p("loginpass"))) {
                throw Reply.fail("账号或密码错误");
            }
            return signIn(c, user);
        });
        b.on("api/reg/shortmessage", c -> {
            String phone = c.need("loginname", "请输入手机号");
            String password = c.need("loginpass", "请输入密码");
            if (b.db.find("users", "phone", phone) != null) throw Reply.fail("该手机号已注册");
            b.checkCode(phone, "1", c.p("yzm"));
            return signIn(c, newUser(b, phone, password, phone));
        });
        b.on("api/login/thirdpartylogin", c -> {
            String openId = c.need("paramid", "授权失败");
            Map<String, Object> user = b.db.find("users", "weixinopenid", openId);
            if (user == null) {
                user = newUser(b, null, null, c.p("name"));
                user.put("weixinopenid", openId);
                user.put("img", c.p("img"));
            }
            return signIn(c, user);
        });
        b.on("api/login/bindphone", c -> {
            String phone = c.need("phone", "请输入手机号");
            String password = c.need("loginpass", "请输入密码");
            Map<String, Object> user = b.db.find("users", "id", c.p("uid"));
            if (user == null) throw Reply.fail("用户不存在");
            b.checkCode(phone, "5", c.p("yzm"));
            Map<String, Object> owner = b.db.find("users", "phone", phone);
            if (owner != null && owner != user) {
                // The phone has an account already: the WeChat sign-in joins it.
                owner.put("weixinopenid", user.get("weixinopenid"));
                b.db.delete("users", row -> row == user);
                return signIn(c, owner);
            }
            user.put("phone", phone);
            user.put("loginname", phone);
            user.put("loginpass", password);
            return signIn(c, user);
        });
        b.on("api/pub/user/forgetpwd", c -> {
            String phone = c.need("phone", "请输入手机号");
            String password = c.need("pwd", "请输入新密码");
            if (!password.equals(c.p("pwd2"))) throw Reply.fail("两次输入的密码不一致");
            Map<String, Object> user = b.db.find("users", "phone", phone);
            if (user == null) throw Reply.fail("该手机号未注册");
            b.checkCode(phone, "3", c.p("yzm"));
            user.put("loginpass", password);
            return null;
        });
        b.on("api/getByToken", Call::user);
    }

    /** A new user with a token and an IM account. */
    static Map<String, Object> newUser(Backend b, String phone, String password, String name) {
        Map<String, Object> user = b.db.insert("users", "phone", phone, "loginname", phone, "loginpass", password,
                "name", name, "img", "", "tid", "0", "paypwd", null, "balance", "0.00", "bounty", "0.00",
                "addtime", String.valueOf(System.currentTimeMillis()));
        user.put("hxid", "u" + user.get("id"));
        EMServer.get().createAccount((String) user.get("hxid"), Backend.IM_PASSWORD);
        return user;
    }

    /** Gives the user a new token, which becomes this client's session, and returns the user. */
    private static Map<String, Object> signIn(Call c, Map<String, Object> user) {
        user.put("token", UUID.randomUUID().toString().replace("-", ""));
        c.startSession((String) user.get("token"));
        return user;
    }
}
