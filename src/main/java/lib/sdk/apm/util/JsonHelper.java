/*
 * Converts between JSON text and the HashMap and List shapes that RunningTimeStore stores, through
 * one shared instance holding one Hashon.
 */
package lib.sdk.apm.util;

import com.mob.tools.utils.Hashon;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * JSON 与 HashMap / List 互转
 */
public class JsonHelper {

    private static final JsonHelper INSTANCE = new JsonHelper();
    private final Hashon hashon = new Hashon();

    public static JsonHelper getInstance() {
        return INSTANCE;
    }

    /** 解析 JSON 对象；不是对象时得到空表 */
    public HashMap<String, Object> fromJson(String json) {
        return hashon.fromJson(json);
    }

    /** 解析 JSON 数组中的对象；不是数组时得到空表 */
    public ArrayList<HashMap<String, Object>> listFromJson(String json) {
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        if (json == null || json.length() == 0) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            // Elements that are not JSON objects are skipped, so [{"a":1},5] yields one map.
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);
                if (o != null) {
                    list.add(hashon.fromJson(o.toString()));
                }
            }
        } catch (Exception ignored) {
        }
        return list;
    }

    /** Map、List 或其他值转为 JSON 文本 */
    public String toJson(Object value) {
        // wrap turns maps and collections into JSONObject or JSONArray and returns null for values
        // it cannot wrap, which then become the text null.
        Object wrapped = JSONObject.wrap(value);
        return wrapped == null ? "null" : wrapped.toString();
    }

    public String toJson(List<?> list) {
        // A null list becomes [].
        return new JSONArray(list == null ? new ArrayList<>() : list).toString();
    }
}
