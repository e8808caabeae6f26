/*
 * Changes an EMPushConfig.Builder in place through reflection and returns nothing. Three strings
 * read from the app's manifest meta-data are written into private fields found by name. The
 * HMSPUSH and VIVOPUSH types are then appended to the list held in a fourth field.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.hyphenate.push.EMPushConfig;
import com.hyphenate.push.EMPushType;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 华为和vivo渠道，动态修改EMPushConfig的值
 */
public class EMPushConfigHelper {
    public static void enableHWVIVOPush(EMPushConfig.Builder builder, Context context) {
        Class<? extends EMPushConfig.Builder> builderClass = builder.getClass();
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Field vivoAppIdField = builderClass.getDeclaredField("j");
            Field vivoApiKeyField = builderClass.getDeclaredField("k");
            Field hmsAppIdField = builderClass.getDeclaredField("c");
            hmsAppIdField.setAccessible(true);
            vivoAppIdField.setAccessible(true);
            vivoApiKeyField.setAccessible(true);
            // getString returns null for an absent meta-data key, and that null is stored as is.
            hmsAppIdField.set(builder,
                    applicationInfo.metaData.getString("com.huawei.hms.client.appid"));
            vivoAppIdField.set(builder,
                    applicationInfo.metaData.getString("com.vivo.push.app_id"));
            vivoApiKeyField.set(builder,
                    applicationInfo.metaData.getString("com.vivo.push.api_key"));
            Field pushTypesField = builderClass.getDeclaredField("l");
            pushTypesField.setAccessible(true);
            // Unchecked cast. A null list gets nothing added, and each call appends both types
            // again, so calling twice leaves duplicates.
            ArrayList<EMPushType> pushTypeList = (ArrayList<EMPushType>) pushTypesField.get(builder);
            if (pushTypeList != null) {
                pushTypeList.add(EMPushType.HMSPUSH);
                pushTypeList.add(EMPushType.VIVOPUSH);
            }
        } catch (NoSuchFieldException | IllegalAccessException | PackageManager.NameNotFoundException | ClassCastException e) {
            e.printStackTrace();
        }
    }
}
