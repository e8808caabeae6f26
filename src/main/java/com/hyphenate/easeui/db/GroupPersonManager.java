/*
 * Reads and writes per-user, per-group shop names and logos in the shop table through the shared
 * GroupPersonDbOpenHelper. One manager is created lazily under a lock and reuses one helper.
 * getShopInfo looks a row up by the user id and group id pair. saveShopInfo calls it first and
 * then inserts or updates, so that pair acts as the lookup key. updateShop only updates and
 * changes nothing when no row matches.
 */
package com.hyphenate.easeui.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class GroupPersonManager {

    /**
     * instance
     */
    private static GroupPersonManager dbMgr;

    /**
     * dbOpenHelper
     */
    private final GroupPersonDbOpenHelper dbHelper;

    private GroupPersonManager(Context context) {
        dbHelper = GroupPersonDbOpenHelper.getInstance(context.getApplicationContext());
    }

    /**
     * get instance of GroupPersonManager
     *
     * @param context
     * @return
     */
    public synchronized static GroupPersonManager getInstance(Context context) {
        if (dbMgr == null) {
            dbMgr = new GroupPersonManager(context);
        }
        return dbMgr;
    }

    /**
     * Returns null when no row matches or the database is not open. Otherwise the name and logo
     * come from the first matching row, and the ids are copied from the arguments rather than read
     * back.
     */
    public IMShopBean getShopInfo(String userid, String groupid) {
        IMShopBean shopBean = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            Cursor cursor = db.query(IMShopBean.TABLE_NAME,
                new String[]{IMShopBean.COLUMN_NAME_NAME,
                    IMShopBean.COLUMN_NAME_LOGO},
                IMShopBean.COLUMN_NAME_USER_ID + " = ? and "
                    + IMShopBean.COLUMN_NAME_GROUP_ID
                    + " = ? ", new String[]{userid, groupid}, null, null, null);
            if (cursor.moveToFirst()) {
                shopBean = new IMShopBean();
                shopBean.setGroupid(groupid);
                shopBean.setUserid(userid);
                shopBean.setName(cursor.getString(0));
                shopBean.setLogo(cursor.getString(1));
            }
            cursor.close();
        }
        return shopBean;
    }

    public void saveShopInfo(String name, String logo, String userid, String groupid) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            // These keys are literal strings equal to the IMShopBean column constants. The _id
            // column is left out, so SQLite assigns it on insert.
            values.put("userid", userid);
            values.put("groupid", groupid);
            values.put("name", name);
            values.put("logo", logo);
            // A missing pair inserts a new row; an existing pair overwrites name and logo in every
            // row with that pair.
            IMShopBean shopBean = getShopInfo(userid, groupid);
            if (shopBean == null) {
                db.insert(IMShopBean.TABLE_NAME, null, values);
            } else {
                db.update(IMShopBean.TABLE_NAME, values, IMShopBean.COLUMN_NAME_USER_ID + " = ? and "
                    + IMShopBean.COLUMN_NAME_GROUP_ID
                    + " = ? ", new String[]{userid, groupid});
            }

        }
    }

    public void updateShop(String name, String logo, String userid, String groupid){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues values = new ContentValues();
            values.put("name", name);
            values.put("logo", logo);
            // The affected row count from update is dropped, so callers can't tell whether a row
            // existed.
            db.update(IMShopBean.TABLE_NAME,values, IMShopBean.COLUMN_NAME_USER_ID + " = ? and "
                + IMShopBean.COLUMN_NAME_GROUP_ID
                + " = ? ", new String[]{userid, groupid});
        }
    }
}
