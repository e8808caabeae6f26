/*
 * Stores pending messages in a SQLite table through one SQLiteOpenHelper, which opens the file on
 * the first getWritableDatabase call. The shared instance uses MobSDK's Context. insert returns
 * the new row id, and delete removes rows one id at a time.
 */
package share.core.base.data.message;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mob.MobSDK;

/**
 * 待上报消息的数据库，表 message(_id, post_time, message_data)
 */
public class MessageDb {

    private static MessageDb instance;

    public final SQLiteOpenHelper dbHelper;

    public MessageDb(Context context) {
        // Schema version 1; onCreate runs only when the database file is first created, and IF NOT
        // EXISTS keeps it harmless on an existing table.
        dbHelper = new SQLiteOpenHelper(context, "sharesdk_message.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS message (_id INTEGER PRIMARY KEY AUTOINCREMENT, post_time INTEGER, message_data TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized MessageDb getInstance() {
        if (instance == null) {
            instance = new MessageDb(MobSDK.getContext());
        }
        return instance;
    }

    /** 保存一条消息，返回其 id */
    public long insert(long postTime, String data) {
        ContentValues values = new ContentValues();
        values.put("post_time", postTime);
        values.put("message_data", data);
        // SQLiteDatabase.insert returns -1 instead of throwing when the row cannot be written.
        return dbHelper.getWritableDatabase().insert("message", null, values);
    }

    /** 删除已上报的消息 */
    public int delete(java.util.List<String> ids) {
        int count = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // One delete per id, with no transaction; an id with no row adds 0, so ["1","2","99"] with
        // 99 absent returns 2.
        for (String id : ids) {
            count += db.delete("message", "_id = ?", new String[]{id});
        }
        return count;
    }
}
