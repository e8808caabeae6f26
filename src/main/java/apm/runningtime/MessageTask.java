/*
 * Uploads the saved error records, such as crashes and ANRs stored by the collectors, in one
 * request together with the common params. After the request returns, it removes exactly the
 * records that were sent from the store.
 */
package apm.runningtime;

import java.util.HashMap;
import java.util.List;

import apm.core.ApmManager;
import lib.sdk.apm.store.RunningTimeStore;

/**
 * 上传本地保存的异常记录（ANR、崩溃），成功后从本地删除。
 */
public class MessageTask implements Runnable {

    public final TaskHandler owner;

    public MessageTask(TaskHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            List<HashMap<String, Object>> records;
            synchronized (RunningTimeStore.class) {
                // The snapshot is read under the store lock but uploaded outside it, so collectors
                // can keep adding records while the upload runs.
                records = RunningTimeStore.getRecords(RunningTimeStore.KEY_ERRORS);
            }
            if (records.isEmpty()) {
                return;
            }
            HashMap<String, Object> params = new HashMap<>();
            params.put("records", records);
            params.putAll(RunningTimeStore.getCommonParams());
            Object result = ApmNetwork.request(ApmNetwork.baseUrl + "/app-error", params, false);
            ApmManager.getInstance().log("APM: upload errors success. object:" + result);
            synchronized (RunningTimeStore.class) {
                // Only the records that were sent are removed, so records added during the upload
                // stay for the next run. If anything throws earlier, nothing is removed and every
                // record stays stored.
                RunningTimeStore.removeRecords(RunningTimeStore.KEY_ERRORS, records);
            }
        } catch (Throwable t) {
            ApmManager.getInstance().logError("APM: upload errors has error:" + t);
        }
    }
}
