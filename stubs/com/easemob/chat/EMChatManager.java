// Stand-in for the Easemob IM SDK, which no registry serves. There is no IM server: messages are kept in
// local conversations, and sending one fails with a not-connected error, on a worker thread.
package com.easemob.chat;

import com.easemob.EMCallBack;
import java.util.HashMap;
import java.util.Map;

public class EMChatManager {

    /** The SDK's error code for a message sent while not connected. */
    public static final int ERROR_NOT_CONNECTED = -1001;

    private static final EMChatManager INSTANCE = new EMChatManager();
    private final Map<String, EMConversation> conversations = new HashMap<>();

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public synchronized EMConversation getConversation(String username) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation();
            conversations.put(username, conversation);
        }
        return conversation;
    }

    public synchronized EMMessage getMessage(String msgId) {
        for (EMConversation conversation : conversations.values()) {
            EMMessage message = conversation.getMessage(msgId);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    public void sendMessage(EMMessage message, final EMCallBack callback) {
        getConversation(message.getReceipt()).addMessage(message);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(ERROR_NOT_CONNECTED, "not connected to the IM server");
                }
            }
        }, "EMChatManager-send").start();
    }
}
