/*
 * Holds chat notification settings and initialises SharePreferenceManager on construction. Getters
 * read a preference or the pref table once and keep the result in the cache map, keyed by Key.
 * Writes go to the database first and then to the cache, so later reads on the same instance skip
 * the lookup.
 */
package com.quanevik.qzbt.utils.imutil;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.hyphenate.easeui.utils.SharePreferenceManager;

import app.main.base.util.im.db.DbManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DemoModel {
	public Context context = null;
	
	public DemoModel(Context ctx){
		context = ctx;
		SharePreferenceManager.init(ctx);
	}
	
	public enum Key {
	    /**
	     * 响铃和震动模式
	     */
	    VibrateAndPlayToneOn,
	    /**
	     * 震动模式
	     */
	    VibrateOn,
	    /**
	     * 响铃模式
	     */
	    PlayToneOn,
	    /**
	     * 扬声器模式
	     */
	    SpakerOn,
	    /**
	     * 设置不提醒的群组
	     */
	    DisabledGroups,
	    /**
	     * 设置不提醒的id
	     */
	    DisabledIds
	  }
	
	
	 public String getImServer() {
	    return SharePreferenceManager.getInstance().getIMServer();
	  }

	 public Map<Key, Object> cache = new HashMap<Key, Object>();
	 public DbManager dbManager = null;

	/**
	 * 响铃和震动模式
	 */
	public boolean isVibrateAndPlayToneOn() {
		Object val = cache.get(Key.VibrateAndPlayToneOn);
		if (val == null) {
			val = SharePreferenceManager.getInstance().getSettingMsgNotification();
			cache.put(Key.VibrateAndPlayToneOn, val);
		}
	
		// A missing preference defaults to on. The null is still put in the cache, so it is read
		// again on the next call.
		return (val == null) ? true : (Boolean) val;
	}
	
	public List<String> getDisabledGroups() {
	    Object val = cache.get(Key.DisabledGroups);
	    if (dbManager == null) {
	      dbManager = new DbManager();
	    }
	    if(val == null){
	       val = DbManager.getInstance().getPref("disabled_groups");
	       cache.put(Key.DisabledGroups, val);
	    }
	    
	    return (List<String>)val;
	  }
	
	public void saveDisabledGroups(List<String> value){
	    if (dbManager == null) {
	      dbManager = new DbManager();
	    }
	    DbManager manager = DbManager.getInstance();
	    synchronized (manager) {
	        // store the group ids joined by '$' in the single row of the pref table
	        StringBuilder builder = new StringBuilder();
	        // A null list throws here. The join leaves a trailing separator, e.g. ["a","b"]
	        // becomes "a$b$", and an empty list stores an empty string.
	        for (String s : value) {
	            builder.append(s);
	            builder.append("$");
	        }
	        SQLiteDatabase db = manager.dbHelper.getWritableDatabase();
	        if (db.isOpen()) {
	            ContentValues values = new ContentValues();
	            values.put("disabled_groups", builder.toString());
	            // The table is treated as one row: if any row exists, the update with no where
	            // clause rewrites the column in every row; otherwise a row is inserted.
	            Cursor cursor = db.query("pref", new String[]{"disabled_groups"}, null, null, null, null, null);
	            if (cursor.moveToFirst()) {
	                db.update("pref", values, null, null);
	            } else {
	                db.insert("pref", null, values);
	            }
	            cursor.close();
	        }
	    }
	    // The cache keeps a reference to the caller's list, so later changes the caller makes to
	    // it show up in getDisabledGroups.
	    cache.put(Key.DisabledGroups,value);
	 }

	 public void setGroupsSynced2(boolean synced){
	    SharePreferenceManager.getInstance().setGroupsSynced(synced);
	 }

}
