/*
 * Singleton entry point that sets up the tracking library and creates random fingerprints. init
 * stores the debug flag in SdkState, starts Tracker and registers the feedback handlers for custom
 * events. createFingerPrint then makes a UUID string and reports it as a custom event through
 * Tracker.
 */
package com.za.antifruad;

import android.content.Context;
import android.util.Log;

import com.dalnevel.android.tracking.sdk.NetworkErrorHandler;
import com.dalnevel.android.tracking.sdk.NetworkSuccessHandler;
import com.dalnevel.android.tracking.sdk.Tracker;
import com.za.feedback.ErrorFeedbackHandler;
import com.za.feedback.SdkState;
import com.za.feedback.SuccessFeedbackHandler;

import java.util.UUID;

public class ZAAntiFruadManager {

    private static final String TAG = ZAAntiFruadManager.class.getSimpleName();

    private volatile static ZAAntiFruadManager instance;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads that both saw null from
     * building two.
     */
    public static ZAAntiFruadManager getInstance() {
        if (instance == null) {
            synchronized (ZAAntiFruadManager.class) {
                if (instance == null)
                    instance = new ZAAntiFruadManager();
            }
        }
        return instance;
    }

    // 生成随机的id
    public String createFingerPrint() {
        Log.v(TAG, "createFingerPrint~");
        //生成fingerPrint
        String fingerPrintString = String.valueOf(UUID.randomUUID());

        try {
        	
            // A reporting failure is only printed, so the caller still receives the fingerprint
            // when the report throws.
            Tracker.reportCustomizeEvent(fingerPrintString, "custom_type", null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.v(TAG, "ccabds-" + fingerPrintString);

        String jsonStr = "";
        jsonStr += fingerPrintString + "";
        return fingerPrintString;
    }

    public void init(Context context, String appKey,boolean debugMode) {
        Log.d(TAG, "init~"+appKey+"==="+debugMode);
        SdkState.debugMode = debugMode;

        try {
			// Start and both handler registrations share one try block, so if start throws, no
			// handlers are registered.
			Tracker.start(context,"",
					"");
			Tracker.setSuccessHandler(NetworkSuccessHandler.SuccessEventType.customizeEvent, new SuccessFeedbackHandler());
	        Tracker.setErrorHandler(NetworkErrorHandler.ErrorEventType.customizeEvent, new ErrorFeedbackHandler());
		} catch (Exception e) {
			e.printStackTrace();
		}
    }


}
