// Stand-in for the Umeng feedback SDK, which no registry serves. There is no feedback server: replies are
// kept in the local conversation, and a sync tells the listener of the user replies not yet sent.
package com.umeng.fb.push;

import android.content.Context;

/** Pushes developer replies; no push arrives here. */
public class FeedbackPush {

    private static FeedbackPush instance;

    public static synchronized FeedbackPush getInstance(Context context) {
        if (instance == null) {
            instance = new FeedbackPush();
        }
        return instance;
    }

    public void init(Class<?> feedbackActivity, boolean openActivity) {
    }
}
