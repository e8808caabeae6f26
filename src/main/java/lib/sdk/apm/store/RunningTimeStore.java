/*
 * Keeps APM records as JSON arrays in SharedPreferences and merges the last finished run time into
 * the upload list when the list is read. Each list operation loads the whole array from prefs,
 * changes it in memory and writes it back through saveRecords. That read-modify-write relies on
 * the class lock that the static synchronized methods take. ensureInitialized runs before prefs is
 * touched in every storage method. Base info and common params are built fresh from ConfigManager
 * and MobSDK on each call and are not stored.
 */
package lib.sdk.apm.store;

import android.text.TextUtils;

import com.mob.MobSDK;
import com.mob.commons.MOBAPM;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.sdk.apm.util.JsonHelper;
import lib.sdk.common.storage.PreferenceStore;
import sdk.kit.tools.util.ConfigManager;

/**
 * APM 本地存储（SharedPreferences "mobapm"）：
 * "appRunningTimeTemp" 是最近一次结束的运行时长，"appRunningTime" 是待上传的运行时长列表，
 * 其他键保存待上传的异常记录列表。调用方在 RunningTimeStore.class 上加锁。
 */
public class RunningTimeStore {

    public static final String KEY_TEMP = "appRunningTimeTemp";
    public static final String KEY_RUNNING_TIMES = "appRunningTime";
    public static final String KEY_ERRORS = "appErrors";

    /**
     * Shared by all methods. It is rebuilt when it is null or was built without a Context, so a
     * store created before MobSDK had a Context is retried on the next call.
     */
    public static PreferenceStore prefs;

    public static synchronized void ensureInitialized() {
        if (prefs == null || prefs.listener == null) {
            prefs = new PreferenceStore(MobSDK.getContext(), "mobapm");
        }
    }

    /** 每条记录都带的应用和设备信息 */
    public static void appendBaseInfo(HashMap<String, Object> map) {
        // Puts three keys into the caller's map and overwrites any values already under them.
        ConfigManager device = ConfigManager.getInstance(MobSDK.getContext());
        map.put("appver", device.getAppVersionName());
        map.put("sysver", device.getSystemVersion());
        map.put("networktype", device.getNetworkType());
    }

    /** 把暂存的运行时长加入待上传列表，并清除暂存 */
    public static synchronized void restoreRunningTime(HashMap<String, Object> sample) {
        ensureInitialized();
        // A null or empty sample is not added, but the temp key is still removed, so a temp value
        // that parses to an empty map is dropped.
        if (sample != null && !sample.isEmpty()) {
            addRecord(KEY_RUNNING_TIMES, sample);
        }
        prefs.remove(KEY_TEMP);
    }

    /** 暂存中有已结束的运行时长时，先并入列表 */
    public static synchronized void commitPendingRunningTime() {
        ensureInitialized();
        String cached = prefs.getString(KEY_TEMP);
        // The temp key holds one JSON object. getString gives an empty string when the key is
        // absent or there is no Context, and then nothing is merged.
        if (!TextUtils.isEmpty(cached)) {
            restoreRunningTime(JsonHelper.getInstance().fromJson(cached));
        }
    }

    /** 待上传的运行时长（包括刚结束、尚在暂存中的一次） */
    public static synchronized List<HashMap<String, Object>> getRunningTimes() {
        // Merging first makes the returned list include the last finished run. It also clears the
        // temp key, so a second call has nothing new to merge.
        commitPendingRunningTime();
        return getRecords(KEY_RUNNING_TIMES);
    }

    /** 上传时附带的公共参数 */
    public static HashMap<String, Object> getCommonParams() {
        ConfigManager device = ConfigManager.getInstance(MobSDK.getContext());
        HashMap<String, Object> params = new HashMap<>();
        params.put("appkey", MobSDK.getAppkey());
        params.put("plat", 1);
        params.put("sdkver", MOBAPM.SDK_VERSION_CODE);
        params.put("apppkg", device.getPackageName());
        params.put("appver", device.getAppVersionName());
        params.put("model", device.getModel());
        params.put("sysver", device.getSystemVersion());
        // 设备 OAID（取不到时不带）
        String oaid = app.net.stream.DeviceIdStore.getInstance().getOaid();
        if (oaid != null) {
            params.put("oaid", oaid);
        }
        return params;
    }

    public static synchronized List<HashMap<String, Object>> getRecords(String key) {
        ensureInitialized();
        return JsonHelper.getInstance().listFromJson(prefs.getString(key));
    }

    public static synchronized void addRecord(String key, HashMap<String, Object> record) {
        ensureInitialized();
        // getRecords returns a new list each time, so the added record only counts once
        // saveRecords writes the list back.
        List<HashMap<String, Object>> list = getRecords(key);
        list.add(record);
        saveRecords(key, list);
    }

    /** 删除与给定记录内容相同的记录 */
    public static synchronized void removeRecords(String key, List<HashMap<String, Object>> records) {
        ensureInitialized();
        List<HashMap<String, Object>> list = getRecords(key);
        // removeAll uses HashMap equality, so every stored record with the same keys and values
        // goes, duplicates included; e.g. stored [A, A, B] minus [A] leaves [B].
        list.removeAll(records);
        saveRecords(key, list);
    }

    private static void saveRecords(String key, List<HashMap<String, Object>> list) {
        // With no Context the editor is null and the write is skipped. The copy is an ArrayList,
        // so the toJson(List) overload runs and writes a JSON array that listFromJson can read
        // back.
        if (prefs.editor != null) {
            prefs.editor.putString(key, JsonHelper.getInstance().toJson(new ArrayList<>(list)));
        }
    }
}
