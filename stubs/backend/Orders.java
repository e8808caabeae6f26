/*
 * Part of the backend stand-in (see Backend): cart, orders, payment, reviews, bills and withdraw.
 * Tables: "cart" (CartBean.ListBean fields + uid), "orders" (OrderBean fields; ordersinfolist holds the lines,
 * also kept in "orderlines"), "trades" (BillBean fields), "comments" (EvaluteBean fields; types 0 good, 1 middle,
 * 2 bad review). Goods come from the shop area's "products" (a product's "param" list, or the "params" table, holds
 * its specifications, ParamBean fields) and "shops" (uid = owner), addresses from "addresses" (uid).
 * Order states: 0 unpaid (until payendtimestamp), 1 paid, 2 shipped, 3 received, 4 reviewed, 5 cancelled.
 * Trades: moneystate 0 income / 1 expense; tradeway 0 WeChat, 1 Alipay, 2 balance, 5 shop income, 6 withdraw.
 */
package backend;

import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

final class Orders {
    /** How long an unpaid order waits for its payment. */
    static final long PAY_MILLIS = 30 * 60 * 1000L;

    /** How long a shipped order waits for the buyer's receipt. */
    static final long CONFIRM_MILLIS = 7 * 24 * 3600 * 1000L;

    private Orders() {
    }

    static void register(Backend b) {
        // ---- cart ----
        b.on("api/shopcart/findbyall", c -> byShop(b, b.db.where("cart", "uid", c.user().get("id"))));
        b.on("api/shopcart/upshopcart", c -> {
            Map<String, Object> row = cartRow(b, c, c.need("shopcartid", "缺少购物车id"));
            int counts = num(row.get("counts"));
            int step = Math.max(1, c.i("counts", 1));
            counts = "1".equals(c.p("types")) ? counts - step : counts + step;
            if (counts < 1) throw Reply.fail("商品数量不能少于1件");
            row.put("counts", String.valueOf(counts));
            row.put("uptime", now());
            return null;
        });
        b.on("api/shopcart/delshopcart", c -> {
            Object uid = c.user().get("id");
            List<String> ids = List.of(c.need("idlist", "请选择商品").split(","));
            b.db.delete("cart", row -> same(row.get("uid"), uid) && ids.contains(String.valueOf(row.get("id"))));
            return null;
        });

        // ---- placing orders ----
        // The cart lines a confirm page shows (its default address comes from the account area's findisdefault).
        b.on("api/orders/scwaitaddorders", c -> {
            Object uid = c.user().get("id");
            List<String> ids = List.of(c.need("shopcartidlist", "请选择商品").split(","));
            return byShop(b, b.db.where("cart", row -> same(row.get("uid"), uid) && ids.contains(String.valueOf(row.get("id")))));
        });
        b.on("api/orders/shopcartaddorders", c -> {
            Map<String, Object> user = c.user();
            Map<String, Object> address = address(b, user, c.p("shipaddressid"));
            Map<String, Object> request = Backend.GSON.fromJson(c.need("shopcartlist", "请选择商品"),
                    new TypeToken<Map<String, Object>>() { }.getType());
            List<Map<String, Object>> shops = list(request.get("data"));
            if (shops.isEmpty()) throw Reply.fail("请选择商品");
            boolean fromCart = !"1".equals(c.p("types"));
            String joint = "JS" + orderNo(b);
            BigDecimal total = BigDecimal.ZERO;
            List<Object> cartIds = new ArrayList<>();
            for (Map<String, Object> shop : shops) {
                List<Object[]> lines = new ArrayList<>();
                for (Map<String, Object> good : list(shop.get("sclist"))) {
                    int counts = (int) Double.parseDouble(String.valueOf(good.get("counts")));
                    lines.add(new Object[]{good.get("specificationid"), counts, good.get("teamnumber")});
                    if (fromCart) cartIds.add(num(good.get("id")));
                }
                Map<String, Object> order = newOrder(b, user, address, lines, str(shop.get("remark")));
                order.put("jsorderno", joint);
                total = total.add(new BigDecimal(str(order.get("payprice"))));
            }
            // The cart lines turned into orders leave the cart.
            b.db.delete("cart", row -> same(row.get("uid"), user.get("id")) && cartIds.contains(num(row.get("id"))));
            return result(joint, total);
        });
        b.on("api/orders/zjaddorders", c -> {
            Map<String, Object> user = c.user();
            Map<String, Object> address = address(b, user, c.p("shipaddressid"));
            int counts = c.i("counts", 0);
            if (counts < 1) throw Reply.fail("商品数量不能少于1件");
            List<Object[]> lines = new ArrayList<>();
            lines.add(new Object[]{c.need("specificationid", "请选择商品规格"), counts, c.p("teamnumber")});
            Map<String, Object> order = newOrder(b, user, address, lines, c.p("remark"));
            return result(str(order.get("orderno")), new BigDecimal(str(order.get("payprice"))));
        });

        // ---- payment ----
        b.on("api/orders/balancepay", c -> {
            Map<String, Object> user = c.user();
            List<Map<String, Object>> orders = toPay(b, c, user);
            if (user.get("paypwd") == null || str(user.get("paypwd")).isEmpty()) throw Reply.fail("请先设置支付密码");
            if (!str(user.get("paypwd")).equals(c.p("paypwd"))) throw Reply.fail("支付密码错误");
            BigDecimal total = BigDecimal.ZERO;
            for (Map<String, Object> order : orders) total = total.add(new BigDecimal(str(order.get("payprice"))));
            BigDecimal balance = money(user.get("balance"));
            if (balance.compareTo(total) < 0) throw Reply.fail("账户余额不足");
            user.put("balance", balance.subtract(total).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
            for (Map<String, Object> order : orders) {
                order.put("state", "1");
                order.put("paystate", "1");
                order.put("payway", "2");
                order.put("paytime", now());
                trade(b, user, "余额支付-" + order.get("shopname"), new BigDecimal(str(order.get("payprice"))), "1", "2", order.get("id"));
            }
            return null;
        });
        // Prepay answers of the payment providers: the client SDKs (stand-ins) decide; the order stays unpaid here.
        b.on("api/pub/alipay", c -> {
            List<Map<String, Object>> orders = toPay(b, c, c.user());
            return "app_id=&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + Backend.GSON.toJson(Map.of("out_trade_no", c.p("orderno"), "total_amount", sum(orders).toPlainString()));
        });
        b.on("api/pub/wechatpay", c -> {
            List<Map<String, Object>> orders = toPay(b, c, c.user());
            Map<String, Object> wx = new LinkedHashMap<>();
            wx.put("appid", "wx-app");
            wx.put("partnerid", "qzbt");
            // The prepayid is built locally from the order number and the total in cents (a total
            // of 12.50 gives "-1250"), whereas with WeChat Pay the prepayid comes back from its
            // unified-order request.
            wx.put("prepayid", "wx" + c.p("orderno") + "-" + sum(orders).movePointRight(2).intValue());
            wx.put("packages", "Sign=WXPay");
            wx.put("noncestr", Long.toHexString(System.nanoTime()));
            wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is only a hex hash of prepayid and noncestr, unlike WeChat Pay, whose sign
            // is computed over all the payment fields together with the merchant key.
            wx.put("sign", Integer.toHexString(Objects.hash(wx.get("prepayid"), wx.get("noncestr"))));
            return wx;
        });

        // ---- order lists and actions ----
        b.on("api/orders/orderslist", c -> {
            Object uid = c.user().get("id");
            return c.page(orders(b, c, row -> same(row.get("uid"), uid)), 20);
        });
        b.on("api/orders/shopfindorderslist", c -> {
            Object uid = c.user().get("id");
            return c.page(orders(b, c, row -> ownsShop(b, uid, row)), 20);
        });
        b.on("api/orders/findbyordersid", c -> order(b, c, false));
        b.on("api/orders/cancelorder", c -> {
            Map<String, Object> order = order(b, c, true);
            if (!"0".equals(order.get("state"))) throw Reply.fail("只有待付款的订单可以取消");
            order.put("state", "5");
            order.put("uptime", now());
            return null;
        });
        b.on("api/orders/comfirmorder", c -> {
            Map<String, Object> order = order(b, c, true);
            if (!"2".equals(order.get("state"))) throw Reply.fail("订单未发货，不能确认收货");
            order.put("state", "3");
            order.put("receivingtime", now());
            // The sale reaches the shop owner's income.
            Map<String, Object> shop = b.db.find("shops", "id", order.get("shopid"));
            Map<String, Object> owner = shop == null ? null : b.db.find("users", "id", shop.get("uid"));
            if (owner != null) {
                BigDecimal price = new BigDecimal(str(order.get("payprice")));
                owner.put("bounty", money(owner.get("bounty")).add(price).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
                trade(b, owner, "店铺收入-" + order.get("orderno"), price, "0", "5", order.get("id"));
            }
            return null;
        });
        b.on("api/orders/delorder", c -> {
            Map<String, Object> order = order(b, c, true);
            if (!List.of("3", "4", "5").contains(str(order.get("state")))) throw Reply.fail("订单未完成，不能删除");
            order.put("isdel", "1");
            return null;
        });
        b.on("api/orders/comfirmdeliver", c -> {
            Map<String, Object> order = order(b, c, false);
            if (!ownsShop(b, c.user().get("id"), order)) throw Reply.fail("不是您店铺的订单");
            if (!"1".equals(order.get("state"))) throw Reply.fail("只有已付款的订单可以发货");
            order.put("state", "2");
            order.put("deliverytime", now());
            // The buyer has this long to confirm receipt (the detail pages count the days down).
            order.put("finishtimestamp", String.valueOf(System.currentTimeMillis() + CONFIRM_MILLIS));
            return null;
        });

        // ---- reviews ----
        b.on("api/comments/addcomments", c -> {
            Map<String, Object> user = c.user();
            Map<String, Object> request = Backend.GSON.fromJson(c.need("commentslist", "请填写评价"),
                    new TypeToken<Map<String, Object>>() { }.getType());
            Map<String, Object> order = b.db.find("orders", "id", num(request.get("orderid")));
            if (order == null || !same(order.get("uid"), user.get("id"))) throw Reply.fail("订单不存在");
            if (!"3".equals(order.get("state"))) throw Reply.fail("该订单不能评价");
            for (Map<String, Object> item : list(request.get("data"))) {
                Map<String, Object> line = b.db.find("orderlines", "id", num(item.get("ordersinfoid")));
                if (line == null || !same(line.get("orderid"), order.get("id"))) throw Reply.fail("订单商品不存在");
                int score = (int) Double.parseDouble(String.valueOf(item.get("score")));
                b.db.insert("comments", "uid", user.get("id"), "orderid", str(order.get("id")),
                        "orderinfoid", str(line.get("id")), "prosid", line.get("prosid"),
                        "specificationid", line.get("specificationid"), "specificationname", line.get("specificationname"),
                        "prosname", line.get("prosname"), "prosimg", line.get("prosimg"), "price", line.get("unitprice"),
                        "score", String.valueOf(score), "types", score >= 4 ? "0" : score == 3 ? "1" : "2",
                        "doc", str(item.get("doc")), "imgs", str(item.get("imgs")), "state", "0",
                        "uname", user.get("name"), "uimg", user.get("img"), "addtime", now(), "uptime", now());
            }
            order.put("state", "4");
            return null;
        });
        b.on("api/comments/findbyorderid", c -> {
            order(b, c, false);
            return b.db.where("comments", "orderid", c.need("orderid", "缺少订单id"));
        });

        // ---- bills and withdraw ----
        b.on("api/traderecord/findbyall", c -> {
            Object uid = c.user().get("id");
            List<Map<String, Object>> trades = b.db.where("trades", "uid", uid);
            trades.sort((x, y) -> num(y.get("id")) - num(x.get("id")));
            List<Map<String, Object>> page = c.page(trades, 20);
            for (Map<String, Object> trade : page) {
                // Month totals of the trade's month.
                String month = str(trade.get("addtime")).substring(0, 7);
                BigDecimal earn = BigDecimal.ZERO, spend = BigDecimal.ZERO;
                for (Map<String, Object> t : trades) {
                    if (!str(t.get("addtime")).startsWith(month)) continue;
                    if ("0".equals(t.get("moneystate"))) earn = earn.add(money(t.get("money")));
                    else spend = spend.add(money(t.get("money")));
                }
                trade.put("earnmonth", earn.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
                trade.put("expendmonth", spend.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
            }
            return page;
        });
        b.on("api/wechat/withdraw", c -> {
            Map<String, Object> user = c.user();
            String openId = c.need("openid", "请先授权微信");
            if (user.get("paypwd") == null || str(user.get("paypwd")).isEmpty()) throw Reply.fail("请先设置支付密码");
            if (!str(user.get("paypwd")).equals(c.p("paypwd"))) throw Reply.fail("支付密码错误");
            BigDecimal amount;
            try {
                amount = new BigDecimal(c.need("money", "请输入提现金额")).setScale(2, java.math.RoundingMode.DOWN);
            } catch (NumberFormatException e) {
                throw Reply.fail("请输入正确的金额");
            }
            if (amount.signum() <= 0) throw Reply.fail("请输入正确的金额");
            String field = "1".equals(c.p("moneytypes")) ? "bounty" : "balance";
            BigDecimal have = money(user.get(field));
            if (have.compareTo(amount) < 0) throw Reply.fail("提现金额超出可提现金额");
            user.put(field, have.subtract(amount).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
            if (user.get("weixinopenid") == null || str(user.get("weixinopenid")).isEmpty()) user.put("weixinopenid", openId);
            trade(b, user, "bounty".equals(field) ? "收益提现" : "余额提现", amount, "1", "6", null);
            return null;
        });
    }

    // ---- cart helpers ----

    private static Map<String, Object> cartRow(Backend b, Call c, String id) {
        Map<String, Object> row = b.db.find("cart", "id", id);
        if (row == null || !same(row.get("uid"), c.user().get("id"))) throw Reply.fail("购物车商品不存在");
        return row;
    }

    /** Cart rows grouped by shop (CartBean), each line with its good's current name, picture and price. */
    private static List<Map<String, Object>> byShop(Backend b, List<Map<String, Object>> rows) {
        Map<String, Map<String, Object>> shops = new LinkedHashMap<>();
        for (Map<String, Object> row : rows) {
            Map<String, Object>[] found = spec(b, row.get("specificationid"));
            if (found != null) {
                row.put("productsid", str(found[0].get("id")));
                row.put("productsname", found[0].get("name"));
                row.put("productsimg", found[0].get("img"));
                row.put("specificationname", found[1].get("name"));
                row.put("price", found[1].get("price"));
                row.put("shopid", str(found[0].get("shopid")));
            }
            Map<String, Object> shop = b.db.find("shops", "id", row.get("shopid"));
            if (shop != null) {
                row.put("shopname", shop.get("shopname"));
                row.put("shoplogo", shop.get("shoplogo"));
            }
            Map<String, Object> group = shops.computeIfAbsent(str(row.get("shopid")), id -> {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("shopid", id);
                g.put("shopname", row.get("shopname"));
                g.put("shoplogo", row.get("shoplogo"));
                g.put("sendprice", "0.00");
                g.put("sendway", "0");
                g.put("list", new ArrayList<>());
                return g;
            });
            list(group.get("list")).add(row);
            // Freight is charged once per shop: the highest of its goods'.
            BigDecimal freight = found == null ? BigDecimal.ZERO : money(found[0].get("sendprice"));
            if (freight.compareTo(money(group.get("sendprice"))) > 0) group.put("sendprice", freight.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        }
        return new ArrayList<>(shops.values());
    }

    /** The product and the specification (ParamBean) with this specification id, or null. */
    @SuppressWarnings("unchecked")
    static Map<String, Object>[] spec(Backend b, Object specId) {
        for (Map<String, Object> product : b.db.table("products")) {
            for (Map<String, Object> param : list(product.get("param"))) {
                if (same(num(param.get("id")), num(specId))) return new Map[]{product, param};
            }
        }
        // Specifications kept in a table of their own (ParamBean fields with prosid).
        Map<String, Object> param = b.db.find("params", "id", specId);
        Map<String, Object> product = param == null ? null : b.db.find("products", "id", param.get("prosid"));
        return product == null ? null : new Map[]{product, param};
    }

    // ---- order helpers ----

    private static Map<String, Object> address(Backend b, Map<String, Object> user, String id) {
        Map<String, Object> address = b.db.find("addresses", "id", id);
        if (address == null || !same(address.get("uid"), user.get("id"))) throw Reply.fail("请选择配送地址");
        return address;
    }

    /** A new unpaid order of one shop from lines {specificationid, counts, teamnumber}; totals from current prices. */
    private static Map<String, Object> newOrder(Backend b, Map<String, Object> user, Map<String, Object> address,
                                                List<Object[]> lines, String remark) {
        String orderNo = orderNo(b);
        Map<String, Object> order = b.db.insert("orders", "orderno", orderNo, "jsorderno", orderNo, "uid", user.get("id"),
                "uname", user.get("name"), "uimg", user.get("img"), "state", "0", "paystate", "0", "payway", null,
                "ordertype", "0", "isdel", "0", "remark", remark == null ? "" : remark, "sendway", "0",
                "name", address.get("name"), "phone", address.get("phone"), "address", address.get("address"),
                "addressinfo", address.get("addressinfo"), "addtime", now(), "uptime", now(),
                "payendtimestamp", String.valueOf(System.currentTimeMillis() + PAY_MILLIS));
        BigDecimal goods = BigDecimal.ZERO, freight = BigDecimal.ZERO;
        List<Map<String, Object>> items = new ArrayList<>();
        for (Object[] line : lines) {
            Map<String, Object>[] found = spec(b, line[0]);
            if (found == null) throw Reply.fail("商品已下架");
            Map<String, Object> product = found[0], param = found[1];
            int counts = (Integer) line[1];
            if (counts < 1) throw Reply.fail("商品数量不能少于1件");
            Map<String, Object> shop = b.db.find("shops", "id", product.get("shopid"));
            if (order.get("shopid") != null && !same(order.get("shopid"), product.get("shopid"))) throw Reply.fail("商品不属于该店铺");
            order.put("shopid", str(product.get("shopid")));
            order.put("shopname", shop == null ? null : shop.get("shopname"));
            order.put("shoplogo", shop == null ? null : shop.get("shoplogo"));
            // Goods a factory ships (agent goods) make a factory order, which the shop does not ship itself.
            if (product.get("factoryprosid") != null && !str(product.get("factoryprosid")).isEmpty()) order.put("ordertype", "1");
            BigDecimal price = money(param.get("price")).multiply(BigDecimal.valueOf(counts));
            goods = goods.add(price);
            if (money(product.get("sendprice")).compareTo(freight) > 0) freight = money(product.get("sendprice"));
            items.add(b.db.insert("orderlines", "orderid", str(order.get("id")), "orderno", orderNo,
                    "prosid", str(product.get("id")), "prosname", product.get("name"), "prosimg", product.get("img"),
                    "specificationid", str(param.get("id")), "specificationname", param.get("name"),
                    "counts", String.valueOf(counts), "unitprice", money(param.get("price")).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString(),
                    "price", price.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString(), "teamnumber", line[2] == null ? null : str(line[2]),
                    "uid", user.get("id"), "uname", user.get("name"), "uimg", user.get("img"), "addtime", now()));
        }
        order.put("sendprice", freight.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        order.put("payprice", goods.add(freight).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        order.put("ordersinfolist", items);
        return order;
    }

    private static Map<String, Object> result(String orderNo, BigDecimal price) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("orderno", orderNo);
        result.put("price", price.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        return result;
    }

    /** The user's unpaid orders that orderno names: one order (buyway 0) or all of a cart checkout (buyway 1). */
    private static List<Map<String, Object>> toPay(Backend b, Call c, Map<String, Object> user) {
        String no = c.need("orderno", "缺少订单号");
        String field = "1".equals(c.p("buyway")) ? "jsorderno" : "orderno";
        List<Map<String, Object>> orders = b.db.where("orders", row -> no.equals(row.get(field)) && same(row.get("uid"), user.get("id")));
        if (orders.isEmpty()) throw Reply.fail("订单不存在");
        for (Map<String, Object> order : orders) {
            expire(order);
            if (!"0".equals(order.get("state"))) throw Reply.fail("订单已支付或已取消");
        }
        return orders;
    }

    private static BigDecimal sum(List<Map<String, Object>> orders) {
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, Object> order : orders) total = total.add(money(order.get("payprice")));
        return total.setScale(2, java.math.RoundingMode.HALF_UP);
    }

    /** Orders passing the test, not deleted, of the asked "state" if any, newest first. */
    private static List<Map<String, Object>> orders(Backend b, Call c, java.util.function.Predicate<Map<String, Object>> test) {
        String state = c.p("state");
        List<Map<String, Object>> rows = b.db.where("orders", row -> {
            expire(row);
            return test.test(row) && !"1".equals(row.get("isdel")) && (state == null || state.isEmpty() || state.equals(row.get("state")));
        });
        rows.sort((x, y) -> num(y.get("id")) - num(x.get("id")));
        return rows;
    }

    /** The order "orderid" names, seen by its buyer (or, unless buyerOnly, by its shop's owner). */
    private static Map<String, Object> order(Backend b, Call c, boolean buyerOnly) {
        Object uid = c.user().get("id");
        Map<String, Object> order = b.db.find("orders", "id", c.need("orderid", "缺少订单id"));
        if (order == null || "1".equals(order.get("isdel"))
                || !(same(order.get("uid"), uid) || !buyerOnly && ownsShop(b, uid, order))) throw Reply.fail("订单不存在");
        expire(order);
        return order;
    }

    private static boolean ownsShop(Backend b, Object uid, Map<String, Object> order) {
        Map<String, Object> shop = b.db.find("shops", "id", order.get("shopid"));
        return shop != null && same(shop.get("uid"), uid);
    }

    /** An unpaid order past its pay deadline is cancelled. */
    private static void expire(Map<String, Object> order) {
        if ("0".equals(order.get("state")) && Long.parseLong(str(order.get("payendtimestamp"))) < System.currentTimeMillis()) {
            order.put("state", "5");
        }
    }

    private static String orderNo(Backend b) {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + (1000 + b.db.table("orders").size());
    }

    // ---- trades ----

    static void trade(Backend b, Map<String, Object> user, String title, BigDecimal amount, String moneyState,
                      String tradeWay, Object objId) {
        b.db.insert("trades", "uid", str(user.get("id")), "uname", user.get("name"), "title", title,
                "money", amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString(), "moneystate", moneyState, "tradeway", tradeWay,
                "objid", objId == null ? null : str(objId), "addtime", now(),
                "balance", user.get("balance"));
    }

    // ---- values ----

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static String str(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) return String.valueOf(((Double) value).longValue());
        return value == null ? "" : String.valueOf(value);
    }

    private static int num(Object value) {
        try {
            return (int) Double.parseDouble(String.valueOf(value));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static BigDecimal money(Object value) {
        try {
            return new BigDecimal(str(value));
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    private static boolean same(Object x, Object y) {
        return x != null && y != null && str(x).equals(str(y));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Object value) {
        return value instanceof List ? (List<Map<String, Object>>) value : new ArrayList<>();
    }
}
