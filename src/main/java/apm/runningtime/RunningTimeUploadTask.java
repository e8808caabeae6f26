/*
 * Runs on the shared executor: sends every stored running-time record plus common params to the
 * app-log endpoint, hands the same list back to the owner's handler as message 1 for pruning, then
 * after the try block schedules message 0 again after uploadIntervalSeconds times 1000
 * milliseconds (300 seconds gives 300000).
 */
package apm.runningtime;

import android.os.Message;

import java.util.HashMap;
import java.util.List;

import apm.core.ApmManager;
import lib.sdk.apm.store.RunningTimeStore;
import common.util.StringUtils;

public class RunningTimeUploadTask implements Runnable {

    public final RunningTimeHandler owner;

    public RunningTimeUploadTask(RunningTimeHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            List<HashMap<String, Object>> times = RunningTimeStore.getRunningTimes();
            // With a null or empty list nothing is sent and no message 1 is posted.
            if (times != null && !times.isEmpty()) {
                //post running time to server
                HashMap<String, Object> params = new HashMap<>();
                params.put("records", times);

                //retrieve extend info
                params.putAll(RunningTimeStore.getCommonParams());

                String url = ApmNetwork.baseUrl + "/app-log";

                Object resultData = null;
                // With uploading off no request is made and resultData becomes -1, yet the log and
                // message 1 below still run.
                if (ApmConfig.uploadEnabled) {
                    resultData = ApmNetwork.request(url, params, false);
                } else {
                    resultData = -1;
                }

                ApmManager.getInstance().log("APM: upload app running time success. object:" + resultData);

                //remove the uploaded records from the cache
                Message msg = Message.obtain();
                // Message 1 carries the exact list read above, so the merge compares against those
                // records.
                msg.what = 1;
                msg.obj = times;
                owner.handler.sendMessage(msg);
            }
        } catch (Throwable t) {
            ApmManager.getInstance().logError(StringUtils.concat("APM: upload transaction has error:", t));
        }

        // next time
        owner.handler.sendEmptyMessageDelayed(0, ApmConfig.uploadIntervalSeconds * 1000);
    }
}
