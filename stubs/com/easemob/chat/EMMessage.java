// Stand-in for the Easemob IM SDK, which no registry serves. There is no IM server: messages are kept in
// local conversations, and sending one fails with a not-connected error, on a worker thread.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;

public class EMMessage {

    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE, CMD
    }

    private final Type type;
    private final String msgId = UUID.randomUUID().toString();
    private final Map<String, Object> attributes = new HashMap<>();
    private final List<TextMessageBody> bodies = new ArrayList<>();
    private String receipt;

    private EMMessage(Type type) {
        this.type = type;
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type);
    }

    public String getMsgId() {
        return msgId;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    String getReceipt() {
        return receipt;
    }

    public void addBody(TextMessageBody body) {
        bodies.add(body);
    }

    public void setAttribute(String name, JSONObject value) {
        attributes.put(name, value);
    }

    public JSONObject getJSONObjectAttribute(String name) throws JSONException {
        Object value = attributes.get(name);
        if (!(value instanceof JSONObject)) {
            throw new JSONException("no JSON attribute " + name);
        }
        return (JSONObject) value;
    }
}
