// Stand-in for the Easemob IM SDK, which no registry serves. There is no IM server: messages are kept in
// local conversations, and sending one fails with a not-connected error, on a worker thread.
package com.easemob.chat;

import java.util.LinkedHashMap;
import java.util.Map;

/** The messages exchanged with one user. */
public class EMConversation {

    private final Map<String, EMMessage> messages = new LinkedHashMap<>();

    synchronized void addMessage(EMMessage message) {
        messages.put(message.getMsgId(), message);
    }

    synchronized EMMessage getMessage(String msgId) {
        return messages.get(msgId);
    }

    public synchronized void removeMessage(String msgId) {
        messages.remove(msgId);
    }
}
