/*
 * Part of the backend stand-in (see Backend): the endpoints of the bundled SDK pieces. The APM (apm/app-config,
 * apm/app-log, apm/app-error) and the deep links (link/client/config, scene, link, log) post JSON bodies
 * ({"records":[...]} plus the common fields), so the bodies are read here, not the form parameters.
 * Tables: "apmconfig" (collection switches per appkey: openSentinel, stuckCollection, crashCollection, socketCollection,
 * apmhuh, apmauh), "apmlogs" (uploaded running times), "apmerrors" (ANR and crash records), "scenes" (path, params,
 * link, opens), "linkopens" (reported link opens).
 */
package backend;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Sdk {
    /** The host the made links open; the app takes an http(s) link with a path as one to restore. */
    static final String LINK_HOST = "https://link.example";

    private Sdk() {
    }

    static void register(Backend b) {
        // The collection switches stored for the app key; none stored: an empty object, which changes nothing.
        b.on("apm/app-config", c -> {
            String appkey = key(body(c));
            List<Map<String, Object>> rows = b.db.where("apmconfig", row -> key(row).equals(appkey));
            Map<String, Object> switches = new LinkedHashMap<>();
            if (!rows.isEmpty()) {
                switches.putAll(rows.get(0));
                switches.remove("id");
                switches.remove("appkey");
            }
            throw Reply.raw(switches);
        });
        b.on("apm/app-log", c -> store(b, "apmlogs", body(c)));
        b.on("apm/app-error", c -> store(b, "apmerrors", body(c)));

        b.on("link/client/config", c -> {
            Map<String, Object> body = body(c);
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("appkey", body.get("appkey"));
            config.put("scenes", b.db.where("scenes", row -> key(row).equals(key(body))).size());
            return config;
        });
        // A scene to a link: the same path and params give the same link.
        b.on("link/client/link", c -> {
            Map<String, Object> body = body(c);
            String path = text(body.get("path"));
            if (path.isEmpty()) throw Reply.fail("path is empty");
            Object params = body.get("params") == null ? new LinkedHashMap<>() : body.get("params");
            String link = LINK_HOST + (path.startsWith("/") ? "" : "/") + path + "?params=" + encode(Backend.GSON.toJson(params));
            Map<String, Object> scene = b.db.find("scenes", "link", link);
            if (scene == null) {
                scene = b.db.insert("scenes", "appkey", key(body), "path", path, "params", params, "link", link, "opens", 0);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("link", link);
            return answer;
        });
        b.on("link/client/scene", c -> {
            List<Map<String, Object>> found = b.db.where("scenes", "path", text(body(c).get("path")));
            if (found.isEmpty()) throw Reply.fail("scene not found");
            return found.get(found.size() - 1);
        });
        // An opened link: logged, and counted on its scene.
        b.on("link/client/log", c -> {
            Map<String, Object> body = body(c);
            String link = text(body.get("link"));
            if (link.isEmpty()) throw Reply.fail("link is empty");
            Map<String, Object> open = b.db.insert("linkopens");
            open.putAll(body);
            Map<String, Object> scene = b.db.find("scenes", "link", link);
            if (scene != null) scene.put("opens", ((Number) scene.get("opens")).intValue() + 1);
            return open;
        });
    }

    /** Each record of the body's "records" as a row, with the body's common fields (appkey, apppkg, ...). */
    private static Map<String, Object> store(Backend b, String table, Map<String, Object> body) {
        Object records = body.get("records");
        if (!(records instanceof List)) throw Reply.fail("records is empty");
        List<Object> ids = new ArrayList<>();
        for (Object record : (List<?>) records) {
            Map<String, Object> row = b.db.insert(table);
            for (Map.Entry<String, Object> e : body.entrySet()) {
                if (!"records".equals(e.getKey())) row.put(e.getKey(), e.getValue());
            }
            if (record instanceof Map) {
                for (Map.Entry<?, ?> e : ((Map<?, ?>) record).entrySet()) row.put(String.valueOf(e.getKey()), e.getValue());
            }
            ids.add(row.get("id"));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("saved", ids);
        return answer;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> body(Call c) {
        String text = new String(c.body, StandardCharsets.UTF_8).trim();
        if (!text.startsWith("{")) return new LinkedHashMap<>(c.params);
        return Backend.GSON.fromJson(text, LinkedHashMap.class);
    }

    private static String key(Map<String, Object> body) {
        return text(body.get("appkey"));
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
