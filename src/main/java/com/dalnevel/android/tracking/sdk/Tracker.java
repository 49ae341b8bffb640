/*
 * Public entry point of the SDK. start initializes the TrackingCore singleton, and the two setters
 * store callbacks in SdkConfig. reportCustomizeEvent builds a Customize record from the core's ids
 * and sends it as a "customize" event. Before start, the core has no params map or context, so
 * reportCustomizeEvent throws inside its try block and only logs.
 */
package com.dalnevel.android.tracking.sdk;

import android.content.Context;
import android.util.Log;

import com.dalnevel.avsc.Customize;

import java.util.Map;

public class Tracker {

    public enum Outcome {SUCCESS, FAILURE}

    public enum SocialPlatform {WEI_XIN, QQ, WEI_BO, ALIPAY, FACEBOOK, OTHERS}

    public enum ReportStatus {SUCCESS, FAILURE, PENDING}

    public static void start(Context context, String trackingId, String url) {
        TrackingCore.getInstance().initialize(context, trackingId, url);
    }

    /**
     * A single type replaces one slot, and a null handler clears it. "all" sets the six named
     * slots and falls into customizeEvent, so all seven are replaced.
     */
    public static void setErrorHandler(NetworkErrorHandler.ErrorEventType eventType,
            NetworkErrorHandler handler) {
        switch (eventType) {
            case activation:
                SdkConfig.activationErrorHandler = handler;
                break;
            case createAccount:
                SdkConfig.createAccountErrorHandler = handler;
                break;
            case login:
                SdkConfig.loginErrorHandler = handler;
                break;
            case transaction:
                SdkConfig.transactionErrorHandler = handler;
                break;
            case updateAccount:
                SdkConfig.updateAccountErrorHandler = handler;
                break;
            case logout:
                SdkConfig.logoutErrorHandler = handler;
                break;
            case all:
                SdkConfig.activationErrorHandler = handler;
                SdkConfig.createAccountErrorHandler = handler;
                SdkConfig.loginErrorHandler = handler;
                SdkConfig.transactionErrorHandler = handler;
                SdkConfig.updateAccountErrorHandler = handler;
                SdkConfig.logoutErrorHandler = handler;
                // falls through: "all" also sets the customize handler
            case customizeEvent:
                SdkConfig.customizeErrorHandler = handler;
                break;
            default:
                break;
        }
    }

    /**
     * Same slot rules as setErrorHandler, applied to the success handlers.
     */
    public static void setSuccessHandler(NetworkSuccessHandler.SuccessEventType eventType,
            NetworkSuccessHandler handler) {
        switch (eventType) {
            case activation:
                SdkConfig.activationSuccessHandler = handler;
                break;
            case createAccount:
                SdkConfig.createAccountSuccessHandler = handler;
                break;
            case login:
                SdkConfig.loginSuccessHandler = handler;
                break;
            case transaction:
                SdkConfig.transactionSuccessHandler = handler;
                break;
            case updateAccount:
                SdkConfig.updateAccountSuccessHandler = handler;
                break;
            case logout:
                SdkConfig.logoutSuccessHandler = handler;
                break;
            case all:
                SdkConfig.activationSuccessHandler = handler;
                SdkConfig.createAccountSuccessHandler = handler;
                SdkConfig.loginSuccessHandler = handler;
                SdkConfig.transactionSuccessHandler = handler;
                SdkConfig.updateAccountSuccessHandler = handler;
                SdkConfig.logoutSuccessHandler = handler;
                // falls through: "all" also sets the customize handler
            case customizeEvent:
                SdkConfig.customizeSuccessHandler = handler;
                break;
            default:
                break;
        }
    }

    /**
     * Goes through TrackingCore.track, so it is dropped while the server's silence flag is stored.
     * getSessionKey builds the session key here if no earlier call has built it.
     */
    public static void reportCustomizeEvent(String tick, String eventName, Map<String, String> payload) {
        try {
            Customize.Builder builder = Customize.newBuilder();
            builder.setEventName(eventName);
            builder.setTrackingId(TrackingCore.getInstance().getTrackingId());
            builder.setUserId(TrackingCore.getInstance().getUserId());
            builder.setSessionKey(TrackingCore.getInstance().getSessionKey());
            builder.setPayload(payload);
            builder.setTimestamp(TrackingCore.getInstance().getTimestamp());
            Customize customize = builder.build();
            TrackingCore.getInstance().track("customize", tick, null, null, customize.toString());
        } catch (Exception e) {
            Log.e("acmetrack", "Error when reportCustomizeEvent " + e.getMessage());
        }
    }
}
