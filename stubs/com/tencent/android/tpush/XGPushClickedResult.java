// Stand-in for the Tencent XG push SDK, which no registry serves. No push server is reached: nothing
// registers, so there is no token and no message arrives.
package com.tencent.android.tpush;

/** A notification that the user opened. */
public class XGPushClickedResult {

    private long msgId;
    private String content;
    private String customContent;
    private String activity;

    public long getMsgId() {
        return msgId;
    }

    public String getContent() {
        return content;
    }

    public String getCustomContent() {
        return customContent;
    }

    public String getActivityName() {
        return activity;
    }
}
