// Stand-in for the Alipay SDK's PayTask. Payment is billing and cannot be reached here: payV2
// answers unpaid (resultStatus 6001, user cancelled) unless a test's own call set another result.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> testResult;

    public PayTask(Activity activity) { }

    /** Test hook: the result map the next payments return; null restores "unpaid". */
    public static synchronized void setTestResult(Map<String, String> result) {
        testResult = result == null ? null : new HashMap<>(result);
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        synchronized (PayTask.class) {
            if (testResult != null) return new HashMap<>(testResult);
        }
        return ResultStatus.toResult(ResultStatus.CANCELED);
    }
}
