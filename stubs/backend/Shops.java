/*
 * Part of the backend stand-in (see Backend): the shop area. Shops ("shops", GroupIndustryChildBean.ShopBean names),
 * goods ("products", DetailGoodBean names, "param" = the list of ParamBean rows, which also live in "specifications"),
 * the two-level industry tree ("industries", reference data seeded on first use), shops of a group by industry,
 * reviews of a good (the "comments" rows the order area writes: PriseInfoBean.DataBean names plus "prosid") and
 * adding to the cart ("cart" rows with CartBean.ListBean names).
 */
package backend;

import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Shops {
    private Shops() {
    }

    /** The industry tree seeded on first use: top-level title, then its children. */
    private static final String[][] INDUSTRIES = {
            {"餐饮美食", "中餐", "快餐小吃", "甜品饮品"},
            {"购物零售", "超市便利", "服饰鞋包", "数码家电"},
            {"生活服务", "家政保洁", "美容美发"},
    };

    static void register(Backend b) {
        Db db = b.db;

        // The platform's industries, two levels; a group's details list the same top levels.
        Backend.Handler industryTree = c -> {
            List<Map<String, Object>> tree = new ArrayList<>();
            for (Map<String, Object> top : industries(db)) {
                if (!"0".equals(String.valueOf(top.get("pid")))) continue;
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("id", top.get("id"));
                bean.put("title", top.get("title"));
                bean.put("icon", "");
                List<Map<String, Object>> children = new ArrayList<>();
                for (Map<String, Object> child : db.where("industries", r -> String.valueOf(top.get("id")).equals(String.valueOf(r.get("pid"))))) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", child.get("id"));
                    item.put("title", child.get("title"));
                    children.add(item);
                }
                bean.put("children", children);
                tree.add(bean);
            }
            return tree;
        };
        b.on("api/business/businessonetwo", industryTree);
        b.on("api/business/businesslist", industryTree);

        // Shops of a group (teams.teamnumber = teamno) whose members bound them, under each child of industry pid.
        b.on("api/business/sonlist", c -> {
            String pid = c.need("pid", "请选择行业");
            Map<String, Object> team = db.find("teams", "teamnumber", c.need("teamno", "群不存在"));
            if (team == null) throw Reply.fail("群不存在");
            List<String> shopIds = new ArrayList<>();
            for (Map<String, Object> m : db.where("teammembers", r -> String.valueOf(team.get("id")).equals(String.valueOf(r.get("teamid"))))) {
                if (m.get("shopid") != null) shopIds.add(String.valueOf(m.get("shopid")));
            }
            industries(db);
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map<String, Object> child : db.where("industries", r -> pid.equals(String.valueOf(r.get("pid"))))) {
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("title", child.get("title"));
                group.put("shop", db.where("shops", s -> shopIds.contains(String.valueOf(s.get("id")))
                        && String.valueOf(child.get("id")).equals(String.valueOf(s.get("shoptypetwo")))));
                groups.add(group);
            }
            return groups;
        });

        // Opening a shop makes the user a business user (tid "1").
        b.on("api/shopapply/applyshop", c -> {
            Map<String, Object> user = c.user();
            Map<String, Object> shop = db.insert("shops", "addtime", now(), "uptime", now(), "uid", String.valueOf(user.get("id")),
                    "shoptypes", "0", "shopstate", "0", "score", "5", "shoplevel", "1", "totaltrade", "0", "sendarea", "",
                    "hxid", user.get("hxid"));
            fillShop(c, db, shop);
            user.put("tid", "1");
            return shop;
        });

        b.on("api/shop/shoplist", c -> {
            String uid = String.valueOf(c.user().get("id"));
            return c.page(db.where("shops", s -> uid.equals(String.valueOf(s.get("uid")))), 20);
        });

        b.on("api/shop/delbatchshop", c -> {
            String uid = String.valueOf(c.user().get("id"));
            List<String> ids = Arrays.asList(c.need("shopidlist", "请选择店铺").split(","));
            for (String id : ids) {
                Map<String, Object> shop = db.find("shops", "id", id.trim());
                if (shop == null || !uid.equals(String.valueOf(shop.get("uid")))) throw Reply.fail("店铺不存在");
            }
            db.table("shops").removeIf(s -> ids.contains(String.valueOf(s.get("id"))));
            db.table("products").removeIf(p -> ids.contains(String.valueOf(p.get("shopid"))));
            return null;
        });

        b.on("api/shop/findbyid", c -> shop(db, c.p("shopid")));

        b.on("api/shop/updateshop", c -> {
            Map<String, Object> shop = ownShop(c, db, c.p("shopid"));
            fillShop(c, db, shop);
            shop.put("uptime", now());
            return shop;
        });

        // The owner's list: every good of the shop, on sale or not.
        b.on("api/products/shopproductslist", c -> {
            String shopId = String.valueOf(ownShop(c, db, c.p("shopid")).get("id"));
            return c.page(goods(db, shopId, c.p("name"), false), 20);
        });

        // A buyer's list: goods on sale, searched by name.
        b.on("api/products/productslist", c -> c.page(goods(db, String.valueOf(shop(db, c.p("shopid")).get("id")), c.p("name"), true), 20));

        b.on("api/products/findbyid", c -> product(db, c.p("productsid")));

        // types "1" takes the good off sale, "0" puts it back.
        b.on("api/products/soldoutproducts", c -> {
            Map<String, Object> good = product(db, c.p("productsid"));
            ownShop(c, db, good.get("shopid"));
            String state = c.need("types", "参数错误");
            if (!"0".equals(state) && !"1".equals(state)) throw Reply.fail("参数错误");
            good.put("state", state);
            good.put("uptime", now());
            return null;
        });

        b.on("api/products/addproducts", c -> {
            Map<String, Object> shop = ownShop(c, db, c.p("shopid"));
            if ("1".equals(shop.get("shoptypes"))) throw Reply.fail("代理店铺不能添加商品");
            Map<String, Object> good = db.insert("products", "addtime", now(), "uptime", now(), "uid", shop.get("uid"),
                    "shopid", String.valueOf(shop.get("id")), "state", "0", "score", "5", "salenum", "0",
                    "factoryprosid", "", "newid", "", "agentprice", "");
            fillGood(c, db, good);
            return good;
        });

        b.on("api/products/updateproducts", c -> {
            Map<String, Object> good = product(db, c.p("productsid"));
            ownShop(c, db, good.get("shopid"));
            fillGood(c, db, good);
            good.put("uptime", now());
            return good;
        });

        // An agent shop sets its own price of each param: param = {"data":[{"id":..,"price":..}]}.
        b.on("api/products/updateagentproducts", c -> {
            Map<String, Object> good = product(db, c.p("productsid"));
            ownShop(c, db, good.get("shopid"));
            Map<String, Object> data = Backend.GSON.fromJson(c.need("param", "参数错误"), new TypeToken<Map<String, Object>>() { }.getType());
            List<?> prices = data == null ? null : (List<?>) data.get("data");
            if (prices == null) throw Reply.fail("参数错误");
            for (Object o : prices) {
                Map<?, ?> item = (Map<?, ?>) o;
                Map<String, Object> spec = spec(good, String.valueOf(item.get("id")).replaceFirst("\\.0$", ""));
                if (spec == null) throw Reply.fail("规格不存在");
                spec.put("price", money(String.valueOf(item.get("price"))));
            }
            priceOf(good);
            good.put("uptime", now());
            return null;
        });

        // Reviews of a good, a page of them by grade (types 0 good, 1 middle, 2 bad; none = all), with the counts.
        b.on("api/comments/commentslist", c -> {
            String prosid = c.need("prosid", "商品不存在");
            List<Map<String, Object>> all = db.where("comments", r -> prosid.equals(String.valueOf(r.get("prosid"))));
            String types = c.p("types");
            int[] counts = new int[3];
            List<Map<String, Object>> chosen = new ArrayList<>();
            for (int i = all.size() - 1; i >= 0; i--) {
                int grade = grade(all.get(i));
                counts[grade]++;
                if (types == null || types.isEmpty() || String.valueOf(grade).equals(types)) chosen.add(all.get(i));
            }
            Map<String, Object> summary = new LinkedHashMap<>();
            summary.put("goodcomment", String.valueOf(counts[0]));
            summary.put("middlecomment", String.valueOf(counts[1]));
            summary.put("badcomment", String.valueOf(counts[2]));
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("error", 0);
            bean.put("msg", "成功");
            bean.put("data", c.page(chosen, 20));
            bean.put("data2", summary);
            throw Reply.raw(bean);
        });

        // One param of a good into the cart, for the group it is bought in; the same param again adds to its count.
        b.on("api/shopcart/addshopcart", c -> {
            Map<String, Object> user = c.user();
            String specId = c.need("specificationid", "请选择规格");
            Map<String, Object> spec = db.find("specifications", "id", specId);
            if (spec == null) throw Reply.fail("规格不存在");
            Map<String, Object> good = product(db, spec.get("prosid"));
            if (!"0".equals(good.get("state"))) throw Reply.fail("商品已下架");
            int counts = c.i("counts", 0);
            if (counts < 1) throw Reply.fail("请选择数量");
            String uid = String.valueOf(user.get("id"));
            String team = c.p("teamnumber") == null ? "" : c.p("teamnumber");
            for (Map<String, Object> line : db.where("cart", r -> uid.equals(String.valueOf(r.get("uid"))) && specId.equals(r.get("specificationid"))
                    && team.equals(r.get("teamnumber")))) {
                line.put("counts", String.valueOf(Integer.parseInt(String.valueOf(line.get("counts"))) + counts));
                line.put("uptime", now());
                return null;
            }
            Map<String, Object> shop = shop(db, good.get("shopid"));
            db.insert("cart", "uid", uid, "productsid", String.valueOf(good.get("id")), "specificationid", specId,
                    "specificationname", spec.get("name"), "counts", String.valueOf(counts), "addtime", now(), "uptime", now(),
                    "shopid", String.valueOf(shop.get("id")), "shopname", shop.get("shopname"), "shoplogo", shop.get("shoplogo"),
                    "productsimg", good.get("img"), "price", spec.get("price"), "productsname", good.get("name"), "teamnumber", team);
            return null;
        });
    }

    // ---- helpers ----

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** The "industries" table (id, pid "0" for a top level else its parent's id, title), seeded on first use. */
    static List<Map<String, Object>> industries(Db db) {
        if (db.table("industries").isEmpty()) {
            for (String[] names : INDUSTRIES) {
                Map<String, Object> top = db.insert("industries", "pid", "0", "title", names[0]);
                for (int i = 1; i < names.length; i++) db.insert("industries", "pid", String.valueOf(top.get("id")), "title", names[i]);
            }
        }
        return db.table("industries");
    }

    /** Sets a shop's fields from an apply or update request; the industry is a child of the chosen top level. */
    private static void fillShop(Call c, Db db, Map<String, Object> shop) {
        shop.put("shoplogo", c.need("shoplogo", "请上传店铺头像"));
        shop.put("shopname", c.need("shopname", "请填写店铺名称"));
        shop.put("address", c.need("address", "请选择店铺地址"));
        shop.put("addressinfo", c.need("addressinfo", "请填写店铺详细地址"));
        String one = c.need("shoptypeone", "请选择店铺行业");
        String two = c.need("shoptypetwo", "请选择店铺行业");
        industries(db);
        Map<String, Object> top = db.find("industries", "id", one);
        Map<String, Object> child = db.find("industries", "id", two);
        if (top == null || child == null || !one.equals(String.valueOf(child.get("pid")))) throw Reply.fail("请选择店铺行业");
        if ("1".equals(shop.get("shoptypes")) && (!one.equals(shop.get("shoptypeone")) || !two.equals(shop.get("shoptypetwo")))) {
            throw Reply.fail("代理店铺不能修改行业");
        }
        shop.put("shoptypeone", one);
        shop.put("shoptypetwo", two);
        shop.put("shoptypeonename", top.get("title"));
        shop.put("shoptypetwoname", child.get("title"));
    }

    private static Map<String, Object> shop(Db db, Object id) {
        Map<String, Object> shop = id == null ? null : db.find("shops", "id", id);
        if (shop == null) throw Reply.fail("店铺不存在");
        return shop;
    }

    /** A shop of the signed-in user. */
    private static Map<String, Object> ownShop(Call c, Db db, Object id) {
        Map<String, Object> shop = shop(db, id);
        if (!String.valueOf(c.user().get("id")).equals(String.valueOf(shop.get("uid")))) throw Reply.fail("不是您的店铺");
        return shop;
    }

    private static Map<String, Object> product(Db db, Object id) {
        Map<String, Object> good = id == null ? null : db.find("products", "id", id);
        if (good == null) throw Reply.fail("商品不存在");
        return good;
    }

    /** The goods of a shop, newest first, whose name holds the key; onSale keeps state "0" only. */
    private static List<Map<String, Object>> goods(Db db, String shopId, String key, boolean onSale) {
        List<Map<String, Object>> rows = db.where("products", p -> shopId.equals(p.get("shopid"))
                && (!onSale || "0".equals(p.get("state")))
                && (key == null || key.trim().isEmpty() || String.valueOf(p.get("name")).contains(key.trim())));
        java.util.Collections.reverse(rows);
        return rows;
    }

    /** Sets a good's fields from an add or update request: images, detail images, freight and params. */
    @SuppressWarnings("unchecked")
    private static void fillGood(Call c, Db db, Map<String, Object> good) {
        good.put("name", c.need("name", "请输入商品名称！"));
        String images = c.need("imginfo", "请上传商品图片！");
        good.put("imginfo", images);
        good.put("img", images.split(",")[0]);
        good.put("info", c.need("info", "请上传商品详情页！"));
        good.put("sendprice", money(c.need("sendprice", "请设置商品运费！")));
        // param = {"data":"<json list of ParamBean>"}
        Map<String, Object> wrapper = Backend.GSON.fromJson(c.need("param", "请完善商品参数！"), new TypeToken<Map<String, Object>>() { }.getType());
        Object data = wrapper == null ? null : wrapper.get("data");
        List<Map<String, Object>> items = data instanceof String
                ? Backend.GSON.fromJson((String) data, new TypeToken<List<Map<String, Object>>>() { }.getType())
                : (List<Map<String, Object>>) data;
        if (items == null || items.isEmpty()) throw Reply.fail("请完善商品参数！");
        List<Map<String, Object>> old = good.get("param") == null ? new ArrayList<>() : (List<Map<String, Object>>) good.get("param");
        List<Map<String, Object>> params = new ArrayList<>();
        for (Map<String, Object> item : items) {
            String name = item.get("name") == null ? "" : String.valueOf(item.get("name")).trim();
            if (name.isEmpty() || item.get("price") == null || item.get("sums") == null) throw Reply.fail("请完善商品参数！");
            String id = item.get("id") == null ? "0" : String.valueOf(item.get("id")).replaceFirst("\\.0$", "");
            Map<String, Object> spec = "0".equals(id) ? null : spec(good, id);
            if (spec == null) {
                spec = db.insert("specifications", "addtime", now(), "prosid", String.valueOf(good.get("id")), "agentprice", "");
            }
            spec.put("name", name);
            spec.put("price", money(String.valueOf(item.get("price"))));
            spec.put("sums", String.valueOf(Integer.parseInt(String.valueOf(item.get("sums")).trim().replaceFirst("\\.0$", ""))));
            params.add(spec);
        }
        old.removeAll(params);
        db.table("specifications").removeAll(old);
        good.put("param", params);
        priceOf(good);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> spec(Map<String, Object> good, String id) {
        for (Map<String, Object> spec : (List<Map<String, Object>>) good.get("param")) {
            if (id.equals(String.valueOf(spec.get("id")))) return spec;
        }
        return null;
    }

    /** A good shows its lowest param price and the stock of all params. */
    @SuppressWarnings("unchecked")
    private static void priceOf(Map<String, Object> good) {
        BigDecimal low = null;
        int sums = 0;
        for (Map<String, Object> spec : (List<Map<String, Object>>) good.get("param")) {
            BigDecimal price = new BigDecimal(String.valueOf(spec.get("price")));
            if (low == null || price.compareTo(low) < 0) low = price;
            sums += Integer.parseInt(String.valueOf(spec.get("sums")));
        }
        good.put("price", low == null ? "0.00" : low.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        good.put("sums", String.valueOf(sums));
    }

    private static String money(String text) {
        try {
            BigDecimal value = new BigDecimal(text.trim());
            if (value.signum() < 0) throw Reply.fail("价格不能为负");
            return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            throw Reply.fail("价格格式错误");
        }
    }

    /** A review's grade: its own "types" if the row has one, else by stars (4-5 good, 3 middle, 1-2 bad). */
    private static int grade(Map<String, Object> comment) {
        Object types = comment.get("types");
        if (types != null && String.valueOf(types).matches("[012]")) return Integer.parseInt(String.valueOf(types));
        double score;
        try {
            score = Double.parseDouble(String.valueOf(comment.get("score")));
        } catch (NumberFormatException e) {
            score = 5;
        }
        return score >= 4 ? 0 : score >= 3 ? 1 : 2;
    }
}
