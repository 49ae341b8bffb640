package com.dalnevel.avsc;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Record of one customized event. toString() gives the record as JSON object text: the uploader
 * sends it as the event's message and rewrites its "__timestamp" field on each attempt.
 */
public class Customize {

    private final String eventName;
    private final String trackingId;
    private final String userId;
    private final String sessionKey;
    private final Map<String, String> payload;
    private final Long timestamp;

    private Customize(Builder builder) {
        eventName = builder.eventName;
        trackingId = builder.trackingId;
        userId = builder.userId;
        sessionKey = builder.sessionKey;
        payload = builder.payload;
        timestamp = builder.timestamp;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("__event_name", eventName == null ? JSONObject.NULL : eventName);
            json.put("__tracking_id", trackingId == null ? JSONObject.NULL : trackingId);
            json.put("__user_id", userId == null ? JSONObject.NULL : userId);
            json.put("__session_key", sessionKey == null ? JSONObject.NULL : sessionKey);
            json.put("__payload", payload == null ? JSONObject.NULL : new JSONObject(payload));
            json.put("__timestamp", timestamp == null ? JSONObject.NULL : timestamp);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    public static class Builder {
        private String eventName;
        private String trackingId;
        private String userId;
        private String sessionKey;
        private Map<String, String> payload;
        private Long timestamp;

        private Builder() {
        }

        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setTrackingId(String trackingId) {
            this.trackingId = trackingId;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setSessionKey(String sessionKey) {
            this.sessionKey = sessionKey;
            return this;
        }

        public Builder setPayload(Map<String, String> payload) {
            this.payload = payload;
            return this;
        }

        public Builder setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        /**
         * The event name is required; a record without one is not built.
         */
        public Customize build() {
            if (eventName == null) {
                throw new IllegalStateException("eventName is required");
            }
            return new Customize(this);
        }
    }
}
