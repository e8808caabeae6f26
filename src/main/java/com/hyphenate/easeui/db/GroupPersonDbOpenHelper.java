/*
 * Creates and hands out one SQLite helper for the local file shop.db. Its single table stores a
 * logo, name, user id and group id per row under an integer primary key, built from the IMShopBean
 * column names. getInstance builds the helper lazily from the application context. closeDB closes
 * the database and clears the shared instance, so the next getInstance call opens a new one.
 */
package com.hyphenate.easeui.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GroupPersonDbOpenHelper extends SQLiteOpenHelper {

    private static final String INDUSTRY_TABLE_CREATE =
        "CREATE TABLE " + IMShopBean.TABLE_NAME + " ("
            + IMShopBean.COLUMN_NAME_LOGO + " TEXT, "
            + IMShopBean.COLUMN_NAME_NAME + " TEXT, "
            + IMShopBean.COLUMN_NAME_USER_ID + " TEXT, "
            + IMShopBean.COLUMN_NAME_GROUP_ID + " TEXT, "
            + IMShopBean.COLUMN_NAME_ID + " INTEGER PRIMARY KEY);";

    private static GroupPersonDbOpenHelper instance;

    private GroupPersonDbOpenHelper(Context context) {
        super(context, getUserDatabaseName(), null, DATABASE_VERSION);

    }

    public static GroupPersonDbOpenHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the long-lived helper holds no Activity.
            instance = new GroupPersonDbOpenHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void closeDB() {
        if (instance != null) {
            try {
                SQLiteDatabase db = instance.getWritableDatabase();
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cleared even when closing threw, so the next getInstance builds a fresh helper.
            instance = null;
        }
    }

    private final static int DATABASE_VERSION = 1;

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(INDUSTRY_TABLE_CREATE);
    }


    private static String getUserDatabaseName() {
        return "shop.db";
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
