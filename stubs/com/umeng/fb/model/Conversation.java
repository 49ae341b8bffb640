// Stand-in for the Umeng feedback SDK, which no registry serves. There is no feedback server: replies are
// kept in the local conversation, and a sync tells the listener of the user replies not yet sent.
package com.umeng.fb.model;

import com.umeng.fb.SyncListener;
import java.util.ArrayList;
import java.util.List;

public class Conversation {

    private final List<Reply> replies = new ArrayList<>();
    private final List<Reply> unsent = new ArrayList<>();

    public synchronized void addUserReply(String content) {
        Reply reply = new Reply(content);
        replies.add(reply);
        unsent.add(reply);
    }

    /** Without a server no developer reply arrives, and the user replies stay unsent. */
    public void sync(SyncListener listener) {
        List<Reply> pending;
        synchronized (this) {
            pending = new ArrayList<>(unsent);
        }
        if (listener != null) {
            listener.onSendUserReply(pending);
            listener.onReceiveDevReply(new ArrayList<Reply>());
        }
    }
}
