/*
 * Callback that the tracking library calls after a custom-event request succeeds. It only logs the
 * event type and the sent parameters at verbose level, and prints any exception instead of passing
 * it on.
 */
package com.za.feedback;

import android.util.Log;

import com.dalnevel.android.tracking.sdk.NetworkSuccessHandler;

public class SuccessFeedbackHandler implements NetworkSuccessHandler {

	private static final String tag = "";

	public SuccessFeedbackHandler() {
	}

	@Override
	public void getNetworkFeedback(NetworkSuccessHandler.SuccessEventType networkErrorHandlerType, String serverUrl, String param) {
		try {
			Log.v(tag, networkErrorHandlerType.toString());
			Log.v(tag, param);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
