/*
 * Holds one upload: the tracking id, SDK version, tick, type and a parameter map whose "message"
 * entry is JSON text. The constructor maps known type names to the success and error handler
 * types; any other type, such as "0", leaves both null. stampTimestamp edits the message text in
 * the map before each send.
 */
package com.dalnevel.android.tracking.sdk;

import java.util.Map;

public class TrackingEvent {

    private final String tid;
    private final String sdkVersion;
    private final String tick;
    private final String type;
    private final Map<String, String> params;
    private String sessionKey;
    private NetworkErrorHandler.ErrorEventType errorEventType = null;
    private NetworkSuccessHandler.SuccessEventType successEventType = null;

    TrackingEvent(String trackingId, String version, String eventTick, String eventType, Map<String, String> eventParams) {
        tid = trackingId;
        sdkVersion = version;
        // A null tick becomes "", so the form field and the message prefix always get a string.
        tick = eventTick == null ? "" : eventTick;
        // The map is kept as passed, so stampTimestamp's edits are seen by anyone holding it.
        params = eventParams;
        type = eventType;
        if(type.equals("create_account")){
            this.errorEventType = NetworkErrorHandler.ErrorEventType.createAccount;
            this.successEventType = NetworkSuccessHandler.SuccessEventType.createAccount;
        }
        if(type.equals("active")){
            this.errorEventType = NetworkErrorHandler.ErrorEventType.activation;
            this.successEventType = NetworkSuccessHandler.SuccessEventType.activation;
        }
        if(type.equals("login")){
            this.errorEventType = NetworkErrorHandler.ErrorEventType.login;
            this.successEventType = NetworkSuccessHandler.SuccessEventType.login;
        }
        if(type.equals("transaction")){
            this.errorEventType = NetworkErrorHandler.ErrorEventType.transaction;
            this.successEventType = NetworkSuccessHandler.SuccessEventType.transaction;
        }
        if(type.equals("update_account")){
            this.errorEventType = NetworkErrorHandler.ErrorEventType.updateAccount;
            this.successEventType = NetworkSuccessHandler.SuccessEventType.updateAccount;
        }
        if(type.equals("logout")){
            this.errorEventType = NetworkErrorHandler.ErrorEventType.logout;
            this.successEventType = NetworkSuccessHandler.SuccessEventType.logout;
        }
        if(type.equals("customize")){
            this.errorEventType = NetworkErrorHandler.ErrorEventType.customizeEvent;
            this.successEventType = NetworkSuccessHandler.SuccessEventType.customizeEvent;
        }
    }

    String getTick() {
        return tick;
    }

    void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    String getSdkVersion() {
        return sdkVersion;
    }

    Map<String, String> getParams() {
        return params;
    }

    // Replaces the value of the __timestamp field in the message with the current time.
    void stampTimestamp() {
        // The message must contain __timestamp; the value is cut from the colon after the key up
        // to the next comma or brace.
        String msg = params.get("message");
        int start = msg.indexOf(":", msg.indexOf("__timestamp"));
        int commaPos = msg.indexOf(",", start + 1);
        int bracePos = msg.indexOf("}", start + 1);
        // Takes the closer of comma and brace, e.g. {"__timestamp":5,"a":1} keeps ",\"a\":1}" and
        // becomes {"__timestamp":<now>,"a":1}; for a last field with no comma after it, the brace
        // is used.
        int startPos = Math.min(commaPos == -1 ? bracePos : commaPos, bracePos);
        msg = msg.substring(0, start + 1) + System.currentTimeMillis() + msg.substring(startPos, msg.length());
        params.put("message", msg);
    }

    String getType() {
        return type;
    }

    String getTid() {
        return tid;
    }

    String getSessionKey() {
        return sessionKey;
    }

    /**
     * Null when the type has no mapping.
     */
    NetworkSuccessHandler.SuccessEventType getSuccessEventType() {return successEventType;}

    /**
     * Null when the type has no mapping.
     */
    NetworkErrorHandler.ErrorEventType getErrorEventType() {return errorEventType;}
}
