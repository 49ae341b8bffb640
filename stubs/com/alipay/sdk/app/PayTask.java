// Stand-in for the Alipay SDK, which no registry serves. There is no Alipay app: every payment and sign-in
// answers "cancelled by the user" (6001), unless a test first sets the answer with setResult.
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static Map<String, String> result;

    public PayTask(Activity activity) {
    }

    /** Sets the answer of the next payments (null: cancelled). */
    public static synchronized void setResult(Map<String, String> answer) {
        result = answer;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        synchronized (PayTask.class) {
            if (result != null) {
                return new HashMap<>(result);
            }
        }
        Map<String, String> cancelled = new HashMap<>();
        cancelled.put("resultStatus", "6001");
        cancelled.put("result", "");
        cancelled.put("memo", "");
        return cancelled;
    }
}
