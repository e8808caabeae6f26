/*
 * Opens one SQLite file per IM account and creates the pref and robots tables the first time a
 * file is opened. getInstance compares the current IM user and application context with those of
 * the cached helper, and closes and replaces it when either differs, so callers get the current
 * account's database. An empty user maps to a guest file. closeDB drops the cached helper so the
 * next getInstance opens a fresh one.
 */
package app.main.base.util.im.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.hyphenate.chat.EMClient;

/**
 * 聊天本地库，每个 IM 账号一个文件（账号_demo.db）：pref 表存免打扰的群，robots 表存机器人。
 */
public class DbOpenHelper extends SQLiteOpenHelper {

    public static final int DATABASE_VERSION = 1;

    public static final String PREF_TABLE_NAME = "pref";
    public static final String COLUMN_NAME_DISABLED_GROUPS = "disabled_groups";
    public static final String COLUMN_NAME_DISABLED_IDS = "disabled_ids";

    public static final String ROBOT_TABLE_NAME = "robots";
    public static final String ROBOT_COLUMN_NAME_ID = "username";
    public static final String ROBOT_COLUMN_NAME_NICK = "nick";
    public static final String ROBOT_COLUMN_NAME_AVATAR = "avatar";

    private static final String PREF_TABLE_CREATE = "CREATE TABLE " + PREF_TABLE_NAME + " ("
            + COLUMN_NAME_DISABLED_GROUPS + " TEXT, "
            + COLUMN_NAME_DISABLED_IDS + " TEXT);";

    private static final String ROBOT_TABLE_CREATE = "CREATE TABLE " + ROBOT_TABLE_NAME + " ("
            + ROBOT_COLUMN_NAME_ID + " TEXT PRIMARY KEY, "
            + ROBOT_COLUMN_NAME_NICK + " TEXT, "
            + ROBOT_COLUMN_NAME_AVATAR + " TEXT);";

    private static DbOpenHelper instance;

    /** 打开这个库时的账号 */
    public final String userName;
    public final Context appContext;

    private DbOpenHelper(Context context, String userName) {
        // The file name comes from the account, e.g. user "u100" opens "u100_demo.db" and a
        // session with no user opens "guest_demo.db".
        super(context, userName + "_demo.db", null, DATABASE_VERSION);
        this.userName = userName;
        this.appContext = context;
    }

    /** 换了账号（或应用重新创建）就换一个库 */
    public static synchronized DbOpenHelper getInstance(Context context) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null || user.isEmpty()) {
            user = "guest";
        }
        // The cached context is compared by reference, so the application context is stored; it
        // stays the same for the whole process.
        Context appContext = context.getApplicationContext();
        if (instance == null || !instance.userName.equals(user) || instance.appContext != appContext) {
            if (instance != null) {
                // The previous account's helper is closed before it is replaced, so its file is
                // not left open.
                instance.close();
            }
            instance = new DbOpenHelper(appContext, user);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(PREF_TABLE_CREATE);
        db.execSQL(ROBOT_TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** 退出登录时关闭 */
    public static synchronized void closeDB() {
        if (instance != null) {
            try {
                instance.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared even when close threw, so the next getInstance builds a new helper.
            instance = null;
        }
    }
}
