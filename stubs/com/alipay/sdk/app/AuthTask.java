// Stand-in for the Alipay SDK, which no registry serves. There is no Alipay app: every payment and sign-in
// answers "cancelled by the user" (6001), unless a test first sets the answer with setResult.
package com.alipay.sdk.app;

import android.app.Activity;

public class AuthTask {

    private static String result;

    public AuthTask(Activity activity) {
    }

    /** Sets the answer of the next sign-ins, in the SDK's "resultStatus={..};memo={..};result={..}" form (null: cancelled). */
    public static synchronized void setResult(String answer) {
        result = answer;
    }

    public String auth(String authInfo) {
        return auth(authInfo, true);
    }

    public String auth(String authInfo, boolean showLoading) {
        synchronized (AuthTask.class) {
            if (result != null) {
                return result;
            }
        }
        return "resultStatus={6001};memo={};result={}";
    }
}
