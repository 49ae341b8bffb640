// Stand-in for the Umeng feedback SDK, which no registry serves. There is no feedback server: replies are
// kept in the local conversation, and a sync tells the listener of the user replies not yet sent.
package com.umeng.fb;

import android.content.Context;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

public class FeedbackAgent {

    private static final Conversation DEFAULT_CONVERSATION = new Conversation();
    private UserInfo userInfo;

    public FeedbackAgent(Context context) {
    }

    public Conversation getDefaultConversation() {
        return DEFAULT_CONVERSATION;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /** Sends the user info: there is no server, so it is not sent. */
    public boolean updateUserInfo() {
        return false;
    }

    public void sync() {
        DEFAULT_CONVERSATION.sync(null);
    }
}
