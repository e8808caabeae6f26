// Stand-in for the Alipay SDK's AuthTask. Alipay sign-in cannot be reached here: authV2 answers
// not authorised (resultStatus 6001, user cancelled) unless a test's own call set another result.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    private static Map<String, String> testResult;

    public AuthTask(Activity activity) { }

    /** Test hook: the result map the next authorisations return; null restores "not authorised". */
    public static synchronized void setTestResult(Map<String, String> result) {
        testResult = result == null ? null : new HashMap<>(result);
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        synchronized (AuthTask.class) {
            if (testResult != null) return new HashMap<>(testResult);
        }
        return ResultStatus.toResult(ResultStatus.CANCELED);
    }
}
