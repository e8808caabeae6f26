/*
 * Drives a periodic running-time upload cycle on a MobHandlerThread handler and prunes uploaded
 * records from the preference cache. Message 0 submits a RunningTimeUploadTask to the shared
 * executor when uploading is enabled; that task posts message 1 carrying the records it handled,
 * which handleMessage passes to mergeRunningTimes. Reads and writes of RunningTimeStore are done
 * under a lock on the RunningTimeStore class. The constructor first restores running time cached
 * under appRunningTimeTemp.
 */
package apm.runningtime;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mob.tools.MobHandlerThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import apm.core.ApmManager;
import lib.sdk.apm.store.RunningTimeStore;
import lib.sdk.apm.util.JsonHelper;
import lib.sdk.common.storage.PreferenceStore;

public class RunningTimeHandler implements Handler.Callback {

    public Handler handler;
    public static RunningTimeHandler instance;

    public static synchronized RunningTimeHandler getInstance() {
        if (instance == null) {
            instance = new RunningTimeHandler();
        }
        return instance;
    }

    /**
     * Any error while creating the handler or restoring the cache is swallowed, so handler can
     * stay null; cancelMessages checks for that.
     */
    public RunningTimeHandler() {
        try {
            handler = MobHandlerThread.newHandler(this);
            HashMap<String, Object> cacheTime;
            synchronized (RunningTimeStore.class) {
                RunningTimeStore.ensureInitialized();
                String cached = RunningTimeStore.prefs.getString("appRunningTimeTemp");
                // A missing or empty cached string skips parsing and leaves the store untouched.
                if (TextUtils.isEmpty(cached)) {
                    cacheTime = null;
                } else {
                    cacheTime = JsonHelper.getInstance().fromJson(cached);
                }
            }
            if(cacheTime!=null&&!cacheTime.isEmpty()){
                RunningTimeStore.restoreRunningTime(cacheTime);
            }
        }catch (Throwable t){

        }
    }

    /**
     * Removes the uploaded records from the cached running times
     *
     * @param times uploaded records
     */
    public final void mergeRunningTimes(List<HashMap<String, Object>> times) {
        if (times == null || times.isEmpty()) return;

        synchronized (RunningTimeStore.class) {
            RunningTimeStore.ensureInitialized();
            try {
                List<HashMap<String, Object>> historyTransactions = RunningTimeStore.getRunningTimes();//History List

                ArrayList<HashMap<String, Object>> uploadHashMaps = new ArrayList<>();

                // Each uploaded record is matched to a stored one by launch time, close time and
                // duration compared as strings, so a missing key reads "null" on both sides; e.g.
                // an upload of 1000, 5000, 4000 held as Long values matches a stored 1000, 5000,
                // 4000 held as Strings.
                for (HashMap<String, Object> upload : times) {
                    String uploadLt = String.valueOf(upload.get("appLaunchTime"));
                    String uploadCt = String.valueOf(upload.get("appCloseTime"));
                    String uploadDu = String.valueOf(upload.get("appDuration"));

                    for (HashMap<String, Object> history : historyTransactions) {
                        String historyLt = String.valueOf(history.get("appLaunchTime"));
                        String historyCt = String.valueOf(history.get("appCloseTime"));
                        String historyDu = String.valueOf(history.get("appDuration"));

                        if (uploadLt.equals(historyLt) && uploadCt.equals(historyCt) && uploadDu.equals(historyDu)) {
                            // The stored map, not the uploaded one, is collected so removeAll can
                            // find it; break keeps only the first match per uploaded record.
                            uploadHashMaps.add(history);
                            break;
                        }
                    }
                }

                // removeAll uses HashMap equality, so every stored entry equal to a collected map
                // is dropped, duplicates included.
                historyTransactions.removeAll(uploadHashMaps);

                // will be the new results into the cache
                synchronized (RunningTimeStore.class) {
                    // The pruned list is written back as JSON under appRunningTime; without an
                    // editor nothing is written.
                    RunningTimeStore.ensureInitialized();
                    PreferenceStore prefs = RunningTimeStore.prefs;
                    String json = JsonHelper.getInstance().toJson(historyTransactions);
                    PreferenceStore.Editor editor = prefs.editor;
                    if (editor != null) {
                        editor.putString("appRunningTime", json);
                    }
                }
            } catch (Throwable t) {
                ApmManager.getInstance().logError("APM: update running time error: " + t);
            }
        }
    }

    public void cancelMessages() {
        if (handler != null) {
            // Passing null clears every pending message and callback, including the delayed next
            // message 0, which stops the upload cycle.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean handleMessage(Message msg) {
        try {
            switch (msg.what) {
                // The upload runs off the handler thread; when uploading is disabled no task runs,
                // so no next message 0 gets scheduled either.
                case 0:
                    if (ApmConfig.uploadEnabled) {
                        ApmExecutor.getInstance().executor.execute(new RunningTimeUploadTask(this));
                    }
                    break;
                case 1: {
                    List<HashMap<String, Object>> times = (List<HashMap<String, Object>>) msg.obj;
                    mergeRunningTimes(times);
                }
                break;
            }
        } catch (Throwable t) {

        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
