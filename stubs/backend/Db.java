/*
 * Part of the backend stand-in (see Backend): its stored state. Tables of rows; a row is a map whose keys are the
 * JSON names of the app's beans, so a row is sent to the app as it is. insert gives each row a new int "id".
 */
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

public final class Db {
    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private int lastId;

    void clear() {
        tables.clear();
    }

    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds the row (given as key, value, key, value, ...) with a new "id" and returns it. */
    public Map<String, Object> insert(String table, Object... keyValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", ++lastId);
        for (int i = 0; i + 1 < keyValues.length; i += 2) row.put((String) keyValues[i], keyValues[i + 1]);
        table(table).add(row);
        return row;
    }

    /** The first row whose field equals the value (compared as text), or null. */
    public Map<String, Object> find(String table, String field, Object value) {
        for (Map<String, Object> row : table(table)) {
            if (row.get(field) != null && Objects.equals(String.valueOf(row.get(field)), String.valueOf(value))) return row;
        }
        return null;
    }

    public List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table(table)) if (test.test(row)) rows.add(row);
        return rows;
    }

    /** Rows whose field equals the value (compared as text). */
    public List<Map<String, Object>> where(String table, String field, Object value) {
        return where(table, row -> row.get(field) != null && String.valueOf(row.get(field)).equals(String.valueOf(value)));
    }

    public boolean delete(String table, Predicate<Map<String, Object>> test) {
        return table(table).removeIf(test);
    }
}
