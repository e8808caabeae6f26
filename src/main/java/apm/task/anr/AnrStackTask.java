/*
 * Runs once an ANR has been detected. It reads the main thread's stack through AnrWatchdog and
 * turns it into an error record of type "anr" with the client time and base info. It then stores
 * the record and sends message 0 to TaskHandler's handler.
 */
package apm.task.anr;

import java.util.HashMap;
import java.util.Map;

import apm.core.ApmManager;
import apm.runningtime.TaskHandler;
import lib.sdk.apm.store.RunningTimeStore;

/**
 * 发现 ANR 后取主线程堆栈，存为一条异常记录，并触发上传。
 */
public class AnrStackTask implements Runnable {

    public final AnrWatchdog watchdog;

    public AnrStackTask(AnrWatchdog watchdog) {
        this.watchdog = watchdog;
    }

    @Override
    public void run() {
        try {
            Map stack = AnrWatchdog.getMainThreadStack(watchdog);
            // If there is no stack, nothing is recorded and no message is sent.
            if (stack == null) {
                return;
            }
            HashMap<String, Object> record = new HashMap<>();
            record.put("type", "anr");
            // If the map has no "stack" entry, String.valueOf stores the text "null" rather than
            // leaving the key out.
            record.put("stack", String.valueOf(stack.get("stack")));
            Object desc = stack.get("desc");
            if (desc != null) {
                record.put("desc", String.valueOf(desc));
            }
            record.put("clientTime", System.currentTimeMillis());
            // Base info is added and the record saved under one hold of the store lock, so the
            // store never holds a record without its base info.
            synchronized (RunningTimeStore.class) {
                RunningTimeStore.appendBaseInfo(record);
                RunningTimeStore.addRecord(RunningTimeStore.KEY_ERRORS, record);
            }
            TaskHandler.getInstance().handler.sendEmptyMessage(0);
        } catch (Throwable t) {
            ApmManager.getInstance().log("APM: save anr error: " + t);
        }
    }
}
