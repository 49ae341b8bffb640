// Stand-in for the Umeng feedback SDK, which no registry serves. There is no feedback server: replies are
// kept in the local conversation, and a sync tells the listener of the user replies not yet sent.
package com.umeng.fb;

import com.umeng.fb.model.Reply;
import java.util.List;

public interface SyncListener {

    void onReceiveDevReply(List<Reply> replyList);

    void onSendUserReply(List<Reply> replyList);
}
