/*
 * Reads per-account chat settings from the local database. Each getInstance call fetches the
 * DbOpenHelper again, so the manager follows whichever IM account is logged in. getPref splits the
 * stored text on the separator into a list of ids, and closeDB delegates to the helper's static
 * close.
 */
package app.main.base.util.im.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quanevik.qzbt.App;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 聊天本地库：免打扰的群存在 pref 表（id 之间用 '$' 连接），机器人存在 robots 表。
 * dbHelper 跟随当前 IM 账号。
 */
public class DbManager {

    public static final String STRING_SEPARATOR = "$";

    private static DbManager instance;

    public DbOpenHelper dbHelper;

    public DbManager() {
        dbHelper = DbOpenHelper.getInstance(App.instance);
    }

    public static synchronized DbManager getInstance() {
        if (instance == null) {
            instance = new DbManager();
        }
        // 账号变了，换成新账号的库
        instance.dbHelper = DbOpenHelper.getInstance(App.instance);
        return instance;
    }

    /**
     * 读 pref 表里一列存的 id 列表；没有行或为空时返回 null。
     */
    public synchronized Object getPref(String column) {
        // Only the two known columns are accepted, because the name goes straight into the query
        // projection.
        if (!DbOpenHelper.COLUMN_NAME_DISABLED_GROUPS.equals(column)
                && !DbOpenHelper.COLUMN_NAME_DISABLED_IDS.equals(column)) {
            throw new IllegalArgumentException("unknown pref column: " + column);
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Only the first row is read; the table has no key, so any later rows are ignored.
        Cursor cursor = db.query(DbOpenHelper.PREF_TABLE_NAME, new String[]{column}, null, null, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            String value = cursor.getString(0);
            if (value == null || value.isEmpty()) {
                return null;
            }
            List<String> list = new ArrayList<>();
            // Pattern.quote is needed because '$' is an end-of-input anchor in a regex, and empty
            // pieces are skipped, so "a$$b$" yields [a, b].
            for (String id : value.split(Pattern.quote(STRING_SEPARATOR))) {
                if (!id.isEmpty()) {
                    list.add(id);
                }
            }
            return list;
        } finally {
            cursor.close();
        }
    }

    /** 退出登录时关闭当前账号的库 */
    public synchronized void closeDB() {
        DbOpenHelper.closeDB();
    }
}
