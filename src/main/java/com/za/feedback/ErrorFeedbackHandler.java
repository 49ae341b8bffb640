/*
 * Callback that the tracking library calls when a custom-event request fails. It logs the event
 * type, the exception text and the request payload, then parses the payload as JSON to log its
 * tick field.
 */
package com.za.feedback;

import android.util.Log;

import com.dalnevel.android.tracking.sdk.NetworkErrorHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorFeedbackHandler implements NetworkErrorHandler {

    private static final String tag = "";

    public ErrorFeedbackHandler() {
    }

    @Override
    public void getNetworkFeedback(NetworkErrorHandler.ErrorEventType errorHandlerType, String serverUrl, String exception, String jsonStr) {
        try {
            Log.d(tag, "errorHandlerType:" + errorHandlerType.toString());
            Log.d(tag, "exception:" + exception);
            Log.d(tag, "param:" + jsonStr);
            JSONObject jsonObject = new JSONObject(jsonStr);

            // A missing tick is logged as null; a payload that is not a JSON object ends in the
            // JSONException catch.
            String tick = jsonObject.optString("tick",null);
            Log.i(tag, "tick:" + tick);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
