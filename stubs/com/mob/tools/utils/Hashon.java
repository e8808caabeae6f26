// Stand-in for MobTools' Hashon: JSON text <-> HashMap (nested objects become HashMaps, arrays ArrayLists).
package com.mob.tools.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class Hashon {
    /** Parses a JSON object; text that is not one gives an empty map. */
    public HashMap<String, Object> fromJson(String json) {
        try {
            return toMap(new JSONObject(json));
        } catch (Exception e) {
            return new HashMap<>();
        }
    }

    public String fromHashMap(HashMap<String, Object> map) {
        return map == null ? "{}" : JSONObject.wrap(map).toString();
    }

    private static HashMap<String, Object> toMap(JSONObject o) {
        HashMap<String, Object> map = new HashMap<>();
        for (Iterator<String> it = o.keys(); it.hasNext(); ) {
            String k = it.next();
            map.put(k, unwrap(o.opt(k)));
        }
        return map;
    }

    private static Object unwrap(Object v) {
        if (v instanceof JSONObject) return toMap((JSONObject) v);
        if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) list.add(unwrap(a.opt(i)));
            return list;
        }
        return v == JSONObject.NULL ? null : v;
    }
}
